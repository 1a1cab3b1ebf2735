package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import static backend.BackendServer.V1;
import static backend.BackendServer.text;

/**
 * The start: ad settings, the session and version check (validate-login), the premium status,
 * the push token upload, and the content a push message or notification points at. Data: the
 * "start" block (the guest secret key, the app versions, server status, last-updated marks,
 * ads). The redirects read the items of other areas' blocks: "movies"."movies",
 * "musicvideos"."music_videos", "karaoke"."karaokes" and "music"."tracks", each item with an "id".
 */
final class StartRoutes {

    private StartRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject start = server.data("start");

        server.get(V1 + "ads", call -> {
            if (!call.allowGuest()) return;
            if (!"android".equals(call.param("platform"))) call.fail(422, "Unknown platform.");
            else call.send(200, start.get("ads"));
        });

        // A guest gets the version check alone; an unknown token is refused with 400, which the
        // app takes as "clear the session"; an account from another region gets 413.
        server.get(V1 + "validate-login", call -> {
            JsonObject account = call.account();
            if (account == null && !call.token().isEmpty()) {
                call.fail(400, "Invalid token.");
                return;
            }
            if (account != null && AccountRoutes.regionChanged(call, account)) return;
            JsonObject versions = start.getAsJsonObject("app_version");
            String version = call.param("version");
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.addProperty("message", "OK");
            answer.addProperty("server_status", start.get("server_status").getAsBoolean());
            answer.addProperty("forceUpdate", older(version, text(versions, "minimum")));
            answer.addProperty("updateRequired", older(version, text(versions, "latest")));
            if (account != null) answer.add("user", server.userData(account, call.token()));
            for (String section : start.getAsJsonObject("last_updated").keySet()) {
                answer.add(section, start.getAsJsonObject("last_updated").get(section));
            }
            call.send(200, answer);
        });

        server.get(V1 + "users/premium/status", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            JsonObject answer = new JsonObject();
            answer.addProperty("premium", account.get("premium").getAsBoolean());
            call.send(200, answer);
        });

        server.post(V1 + "users/firebaseToken", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("firebaseToken")) return;
            account.addProperty("firebase_token", call.param("firebaseToken"));
            call.ok("The push token is saved.");
        });

        server.get(V1 + "movies/{id}", call -> redirect(call, "movies", "movies", "movie", "Similar_Movies"));
        server.get(V1 + "music-videos/{id}", call -> redirect(call, "musicvideos", "music_videos", "data", "similar_video"));
        server.get(V1 + "karaokes/{id}", call -> redirect(call, "karaoke", "karaokes", null, null));
        server.get(V1 + "audios/track/{id}", call -> redirect(call, "music", "tracks", null, null));
    }

    /**
     * The item with the path's id in an area's list: as {key: item, similarKey: [the others of
     * its genre or category]}, or the item alone when key is null.
     */
    private static void redirect(Call call, String area, String list, String key, String similarKey) throws IOException {
        if (!call.allowGuest()) return;
        JsonArray items = call.server.data(area).getAsJsonArray(list);
        JsonObject found = null;
        for (int i = 0; items != null && i < items.size() && found == null; i++) {
            if (text(items.get(i).getAsJsonObject(), "id").equals(call.path("id"))) found = items.get(i).getAsJsonObject();
        }
        if (found == null) {
            call.fail(404, "The content is no longer available.");
            return;
        }
        if (key == null) {
            call.send(200, area.equals("karaoke") ? KaraokeRoutes.forCaller(call, found) : found);
            return;
        }
        JsonArray similar = new JsonArray();
        for (JsonElement item : items) {
            JsonObject other = item.getAsJsonObject();
            if (other != found && (text(other, "genre") + text(other, "category")).equals(text(found, "genre") + text(found, "category"))) {
                similar.add(other);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(key, found);
        answer.add(similarKey, similar);
        call.send(200, answer);
    }

    /** True when version (dotted numbers) is older than other; an unknown version is not. */
    private static boolean older(String version, String other) {
        if (version == null || version.isEmpty()) return false;
        String[] mine = version.split("\\."), theirs = other.split("\\.");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            int a = i < mine.length ? Integer.parseInt(mine[i].replaceAll("\\D", "0")) : 0;
            int b = i < theirs.length ? Integer.parseInt(theirs[i].replaceAll("\\D", "0")) : 0;
            if (a != b) return a < b;
        }
        return false;
    }
}
