package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.BackendServer.V1;

/**
 * Music: audio home, categories, details, tracks, search, packages, user playlists, and FM. Data: the "music" block.
 * <p>
 * Playback (a track's stream and download, the albums and playlists to play, FM, the CRBT log)
 * reads the sub-keys "tracks", "collections" and "fm"; music browsing keeps its own. audios/details answers each "type" through {@link #DETAILS}:
 * playback adds "track", browsing the collections.
 */
final class MusicRoutes {

    /** audios/details by its "type" parameter. */
    private static final Map<String, BackendServer.Handler> DETAILS = new HashMap<>();

    private MusicRoutes() {
    }

    static void register(BackendServer server) {
        registerPlayback(server);
        server.get(V1 + "audios/details", call -> {
            BackendServer.Handler handler = DETAILS.get(String.valueOf(call.param("type")));
            if (handler == null) call.fail(404, "Not found.");
            else handler.handle(call);
        });
    }

    // ---- playback: a track's stream and download, albums and playlists, FM radio, the CRBT log ----

    private static void registerPlayback(BackendServer server) {
        // where a track streams and downloads from; a premium track only for a premium account
        DETAILS.put("track", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("slug")) return;
            JsonObject track = track(call.server, call.param("slug"));
            if (track == null) {
                call.fail(404, "This song isn't available.");
            } else if (track.get("is_premium").getAsBoolean() && !account.get("premium").getAsBoolean()) {
                call.fail(403, "This is a premium song. Buy a Geet package to play it.");
            } else {
                JsonObject detail = new JsonObject();
                detail.addProperty("format", "wav");
                detail.addProperty("url", track.get("stream").getAsString());
                detail.addProperty("download_url", track.get("stream").getAsString());
                JsonObject answer = new JsonObject();
                answer.add("track_detail", detail);
                call.send(200, answer);
            }
        });

        // an album or a playlist to play, with its tracks; guests too, with the app's key
        BackendServer.Handler collection = call -> {
            if (!call.requireGuestKey() || !call.require("slug")) return;
            for (JsonElement element : call.server.data("music").getAsJsonArray("collections")) {
                JsonObject found = element.getAsJsonObject();
                if (found.get("type").getAsString().equals(call.param("type"))
                        && found.get("slug").getAsString().equalsIgnoreCase(call.param("slug"))) {
                    JsonObject data = found.deepCopy();
                    JsonArray tracks = new JsonArray();
                    for (JsonElement slug : found.getAsJsonArray("tracks")) {
                        JsonObject track = track(call.server, slug.getAsString()).deepCopy();
                        track.remove("stream");
                        tracks.add(track);
                    }
                    data.add("tracks", tracks);
                    JsonObject answer = new JsonObject();
                    answer.add("data", data);
                    call.send(200, answer);
                    return;
                }
            }
            call.fail(404, "Not found.");
        };
        DETAILS.put("album", collection);
        DETAILS.put("playlist", collection);

        server.get(V1 + "fm/list", call -> {
            JsonObject answer = new JsonObject();
            answer.add("data", call.server.data("music").getAsJsonArray("fm").deepCopy());
            call.send(200, answer);
        });

        // a user asked for a song's caller ring-back tone
        server.post(V1 + "report/crbt", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            JsonObject body;
            try {
                body = call.jsonBody();
            } catch (RuntimeException e) {
                call.fail(422, "The body must be a JSON object.");
                return;
            }
            JsonObject track = body.has("track_slug") ? track(call.server, body.get("track_slug").getAsString()) : null;
            if (track == null || BackendServer.text(track, "crbt_message").isEmpty()) {
                call.fail(422, "This song has no caller ring-back tone.");
                return;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("kind", "crbt");
            entry.addProperty("user_id", account.get("id").getAsInt());
            entry.addProperty("track_slug", track.get("slug").getAsString());
            entry.addProperty("crbt_message", BackendServer.text(body, "crbt_message"));
            call.server.logs.add(entry);
            call.ok("The caller ring-back tone request is saved.");
        });
    }

    /** The seed track with this slug, or null. */
    static JsonObject track(BackendServer server, String slug) {
        for (JsonElement track : server.data("music").getAsJsonArray("tracks")) {
            if (track.getAsJsonObject().get("slug").getAsString().equalsIgnoreCase(slug)) return track.getAsJsonObject();
        }
        return null;
    }
}
