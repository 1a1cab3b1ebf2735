package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.V1;
import static backend.BackendServer.matching;
import static backend.BackendServer.text;

/**
 * Karaoke: lists, search and streams. Data: the "karaoke" block: the "karaokes", each as the
 * app's Karaoke reads it (a "wms" song's stream_url is its stream route here, with the path of its
 * "media" on this server; a "youtube" song's stream_url is its YouTube video id), and the
 * "categories", each a name and the ids of its songs. A song for sale ("is_purchase" "buy" or
 * "expired") streams only to a premium account when its purchase type is "regular"; purchases
 * answer unpaid, so no other caller gets it. One song by id (karaokes/{id}, the push redirect) is
 * in StartRoutes.
 */
final class KaraokeRoutes {

    private KaraokeRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = server.data("karaoke");

        // The songs by category, and by vendor, as KaraokesListData reads them.
        server.get(V1 + "karaokes", call -> {
            if (!call.allowGuest()) return;
            JsonArray categories = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("categories")) {
                JsonArray songs = new JsonArray();
                for (JsonElement id : element.getAsJsonObject().getAsJsonArray("karaokes")) {
                    JsonObject song = byId(data, id.getAsString());
                    if (song != null) songs.add(song);
                }
                JsonObject category = new JsonObject();
                category.addProperty("name", text(element.getAsJsonObject(), "name"));
                category.add("karaokes", songs);
                categories.add(category);
            }
            JsonObject vendors = new JsonObject();
            for (JsonElement song : data.getAsJsonArray("karaokes")) {
                String vendor = text(song.getAsJsonObject(), "vendor");
                if (!vendors.has(vendor)) vendors.add(vendor, new JsonArray());
                vendors.getAsJsonArray(vendor).add(song);
            }
            JsonArray vendorList = new JsonArray();
            for (String name : vendors.keySet()) {
                JsonObject vendor = new JsonObject();
                vendor.addProperty("name", name);
                vendor.add("karaokes", vendors.get(name));
                vendorList.add(vendor);
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", categories);
            answer.add("vendors", vendorList);
            call.send(200, answer);
        });

        // Songs whose name holds the text, in any case.
        server.get(V1 + "karaokes/search", call -> {
            if (!call.allowGuest() || !call.require("search")) return;
            JsonObject answer = new JsonObject();
            answer.add("karaokes", matching(data.getAsJsonArray("karaokes"), "name", call.param("search")));
            call.send(200, answer);
        });

        // Where a song's media lies, as {stream, link, message}; a song for sale that the caller
        // may not hear is refused with 403 and {stream: null, message}.
        server.get(V1 + "karaokes/{id}/stream", call -> {
            if (call.requireUser() == null) return;
            JsonObject song = byId(data, call.path("id"));
            if (song == null || !song.has("media")) {
                call.fail(404, "This karaoke is no longer available.");
                return;
            }
            String purchase = text(song, "is_purchase");
            boolean forSale = purchase.equals("buy") || purchase.equals("expired");
            call.sendStream(song, "media", forSale, "Buy this karaoke to sing along.");
        });
    }

    private static JsonObject byId(JsonObject data, String id) {
        for (JsonElement song : data.getAsJsonArray("karaokes")) {
            if (text(song.getAsJsonObject(), "id").equals(id)) return song.getAsJsonObject();
        }
        return null;
    }
}
