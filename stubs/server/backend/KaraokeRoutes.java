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
 * "expired") is "bought" for an account that bought it (the payments' "purchased_karaokes", until
 * their expiry) and streams to it; else only to a premium account when its purchase type is
 * "regular". Purchases answer unpaid, so no other caller gets it. One song by id (karaokes/{id},
 * the push redirect) is in StartRoutes.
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
                    if (song != null) songs.add(forCaller(call, song));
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
                vendors.getAsJsonArray(vendor).add(forCaller(call, song.getAsJsonObject()));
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
            JsonArray found = new JsonArray();
            for (JsonElement song : matching(data.getAsJsonArray("karaokes"), "name", call.param("search"))) {
                found.add(forCaller(call, song.getAsJsonObject()));
            }
            JsonObject answer = new JsonObject();
            answer.add("karaokes", found);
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
            String purchase = text(forCaller(call, song), "is_purchase");
            boolean forSale = purchase.equals("buy") || purchase.equals("expired");
            call.sendStream(song, "media", forSale, "Buy this karaoke to sing along.");
        });
    }

    /** The song as the caller sees it: "bought" while a purchase of the caller's names it. */
    static JsonObject forCaller(Call call, JsonObject song) {
        JsonObject account = call.account();
        if (account == null) return song;
        for (JsonElement element : PaymentRoutes.owned(call.server.data("payments").getAsJsonArray("purchased_karaokes"), account)) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.get("id").equals(song.get("id")) && purchase.get("expiry_date").getAsLong() > System.currentTimeMillis()) {
                JsonObject bought = song.deepCopy();
                bought.addProperty("is_purchase", "bought");
                return bought;
            }
        }
        return song;
    }

    private static JsonObject byId(JsonObject data, String id) {
        for (JsonElement song : data.getAsJsonArray("karaokes")) {
            if (text(song.getAsJsonObject(), "id").equals(id)) return song.getAsJsonObject();
        }
        return null;
    }
}
