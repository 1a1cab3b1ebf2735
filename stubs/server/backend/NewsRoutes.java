package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.TreeSet;

import static backend.BackendServer.V1;
import static backend.BackendServer.text;

/**
 * Online news, public awareness and e-learning. Data: the "news" block.
 * <p>
 * News reads "per_page" and "articles" (newest first, each as the app's News reads it, with its
 * "id"); an article's "guid" is its own page, served here. Public awareness reads "awareness"
 * (newest first), each item with the "vendor_id" of a vendor of the sorting filters (generals,
 * in MovieRoutes), whose name it is answered with.
 */
final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(BackendServer server) {
        registerELearning(server);
        registerNews(server);
        registerAwareness(server);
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

    // ---- online news ----

    private static void registerNews(BackendServer server) {
        JsonObject data = server.data("news");

        // One page of the news, of the publishers in source[] (all when none is given); "page" is
        // the page answered and "total" the number of pages; "source" names every publisher.
        server.get(V1 + "news", call -> {
            if (!call.allowGuest()) return;
            int page;
            try {
                page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            } catch (NumberFormatException e) {
                call.fail(422, "The page must be a number.");
                return;
            }
            List<String> sources = call.params("source[]");
            TreeSet<String> publishers = new TreeSet<>();
            JsonArray chosen = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("articles")) {
                String source = text(element.getAsJsonObject(), "source");
                publishers.add(source);
                if (sources.isEmpty() || sources.contains(source)) chosen.add(element);
            }
            int perPage = data.get("per_page").getAsInt();
            JsonArray items = new JsonArray();
            for (int i = Math.max(0, (page - 1) * perPage); i < Math.min(chosen.size(), page * perPage); i++) {
                items.add(chosen.get(i));
            }
            JsonArray source = new JsonArray();
            publishers.forEach(source::add);
            JsonObject answer = new JsonObject();
            answer.add("data", items);
            answer.addProperty("page", String.valueOf(page));
            answer.add("source", source);
            answer.addProperty("total", (chosen.size() + perPage - 1) / perPage);
            call.send(200, answer);
        });

        // An article's own page, as its publisher's site would show it.
        server.get("news/{id}", call -> {
            for (JsonElement element : data.getAsJsonArray("articles")) {
                JsonObject article = element.getAsJsonObject();
                if (text(article, "id").equals(call.path("id"))) {
                    call.html("<html><body><h1>" + text(article, "title") + "</h1><p>"
                            + text(article, "source") + ", " + text(article, "published_date") + "</p><p>"
                            + text(article, "description") + "</p></body></html>");
                    return;
                }
            }
            call.fail(404, "Not found.");
        });
    }

    // ---- public awareness ----

    private static void registerAwareness(BackendServer server) {
        // Every item as "recents"; the items of the vendors in vendor_id[] as "vendors".
        server.get(V1 + "awareness", call -> {
            if (!call.allowGuest()) return;
            List<String> vendorIds = call.params("vendor_id[]");
            JsonArray recents = new JsonArray();
            JsonArray vendors = new JsonArray();
            for (JsonElement element : server.data("news").getAsJsonArray("awareness")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("vendor", vendorName(server, text(item, "vendor_id")));
                recents.add(item);
                if (vendorIds.contains(text(item, "vendor_id"))) vendors.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("vendors", vendors);
            answer.add("recents", recents);
            call.send(200, answer);
        });
    }

    /** The name of the sorting filters' vendor with this id, or "". */
    private static String vendorName(BackendServer server, String vendorId) {
        for (JsonElement vendor : server.data("movies").getAsJsonArray("vendors")) {
            if (text(vendor.getAsJsonObject(), "vendor_id").equals(vendorId)) return text(vendor.getAsJsonObject(), "name");
        }
        return "";
    }
}
