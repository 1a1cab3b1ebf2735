package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.V1;
import static backend.BackendServer.text;

/**
 * Online news, public awareness and e-learning. Data: the "news" block.
 */
final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(BackendServer server) {
        registerELearning(server);
    }

    /**
     * E-learning: the YouTube channels of a learning category, and a search of them by title.
     * Data: the "elearning" list of the "tvshows" block (each as the app's LearningDatum reads
     * it, with its "category_id"), whose channels the YouTube routes of TvShowRoutes serve.
     */
    private static void registerELearning(BackendServer server) {
        JsonArray channels = server.data("tvshows").getAsJsonArray("elearning");

        server.get(V1 + "learning/{category}", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement channel : channels) {
                if (text(channel.getAsJsonObject(), "category_id").equals(call.path("category"))) found.add(channel);
            }
            if (found.size() == 0) call.fail(404, "There is no such learning category.");
            else call.send(200, found);
        });

        server.get(V1 + "learning/video/search", call -> {
            if (!call.allowGuest() || !call.require("search")) return;
            JsonArray found = new JsonArray();
            for (JsonElement channel : channels) {
                if (TvShowRoutes.holds(text(channel.getAsJsonObject(), "title"), call.param("search"))) found.add(channel);
            }
            JsonObject answer = new JsonObject();
            answer.add("learning", found);
            call.send(200, answer);
        });
    }
}
