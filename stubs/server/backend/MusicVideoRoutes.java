package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import static backend.BackendServer.V1;
import static backend.BackendServer.matching;
import static backend.BackendServer.text;

/**
 * Music videos: lists, pages, playlists, search and streams. Data: the "musicvideos" block:
 * "per_page", the tab's "rows" (each a name, a type, "video" or "playlist", and the ids of its
 * videos or playlists), the "music_videos", each as the app's MusicVideos reads it with the path
 * of its "media" on this server, and the "playlists", each with the ids of its "videos". A video
 * for sale ("is_purchase" "buy" or "expired") streams only to a premium account when its purchase
 * type is "regular"; purchases answer unpaid, so no other caller gets it. A home item's playlist
 * (music-video-playlist/{id}) and a video with the similar ones (music-videos/{id}) are in
 * HomeRoutes and StartRoutes.
 */
final class MusicVideoRoutes {

    private MusicVideoRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = server.data("musicvideos");

        // The tab: each row with its first page.
        server.get(V1 + "music-videos", call -> {
            if (!call.requireGuestKey()) return;
            JsonArray rows = new JsonArray();
            JsonArray seeded = data.getAsJsonArray("rows");
            for (int i = 0; i < seeded.size(); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("name", text(seeded.get(i).getAsJsonObject(), "name"));
                row.addProperty("type", text(seeded.get(i).getAsJsonObject(), "type"));
                row.add("data", page(server, data, i, 1));
                rows.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("music-videos", rows);
            call.send(200, answer);
        });

        // One page of a row (its next_page_url), by the row's place in the tab.
        server.get(V1 + "music-videos/rows/{row}", call -> {
            if (!call.allowGuest()) return;
            int row = Integer.parseInt(call.path("row"));
            int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            if (row < 0 || row >= data.getAsJsonArray("rows").size()) call.fail(404, "There is no such row.");
            else call.send(200, page(server, data, row, page));
        });

        // A playlist's videos (its "music_videos" link), as MusicVideoList and MusicVideoPlaylistData
        // read them.
        server.get(V1 + "music-videos/playlist/{id}", call -> {
            if (!call.allowGuest()) return;
            JsonObject playlist = byId(data.getAsJsonArray("playlists"), call.path("id"));
            if (playlist == null) {
                call.fail(404, "The playlist is no longer available.");
                return;
            }
            JsonArray videos = new JsonArray();
            for (JsonElement id : playlist.getAsJsonArray("videos")) {
                JsonObject video = byId(data.getAsJsonArray("music_videos"), id.getAsString());
                if (video != null) videos.add(video);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", videos);
            answer.addProperty("is_premium", playlist.get("is_premium").getAsBoolean());
            call.send(200, answer);
        });

        // Videos whose title holds the text, in any case.
        server.get(V1 + "music-videos/video/search", call -> {
            if (!call.requireGuestKey() || !call.require("search")) return;
            JsonObject answer = new JsonObject();
            answer.add("music_videos", matching(data.getAsJsonArray("music_videos"), "title", call.param("search")));
            call.send(200, answer);
        });

        // Where a video's media lies, as {stream, link, message}; a video for sale that the caller
        // may not watch is refused with 403 and {stream: null, message}.
        server.get(V1 + "music-videos/{id}/stream", call -> {
            if (!call.allowGuest()) return;
            JsonObject video = byId(data.getAsJsonArray("music_videos"), call.path("id"));
            if (video == null || !video.has("media")) {
                call.fail(404, "This music video is no longer available.");
                return;
            }
            String purchase = text(video, "is_purchase");
            boolean forSale = purchase.equals("buy") || purchase.equals("expired");
            call.sendStream(video, "media", forSale, "Buy this music video to watch it.");
        });
    }

    /**
     * One page of a row's videos or playlists, as the app's MusicVideoPagination reads it; the
     * page after the last one is empty.
     */
    private static JsonObject page(BackendServer server, JsonObject data, int rowIndex, int page) {
        JsonObject row = data.getAsJsonArray("rows").get(rowIndex).getAsJsonObject();
        boolean playlists = text(row, "type").equals("playlist");
        JsonArray ids = row.getAsJsonArray("items");
        JsonArray all = data.getAsJsonArray(playlists ? "playlists" : "music_videos");
        int perPage = data.get("per_page").getAsInt();
        int lastPage = Math.max(1, (ids.size() + perPage - 1) / perPage);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(ids.size(), page * perPage); i++) {
            JsonObject item = byId(all, ids.get(i).getAsString());
            if (item != null) items.add(item);
        }
        String path = server.url() + V1 + "music-videos/rows/" + rowIndex;
        JsonObject answer = new JsonObject();
        answer.addProperty("current_page", page);
        answer.add("data", items);
        answer.addProperty("from", (page - 1) * perPage + 1);
        answer.addProperty("last_page", lastPage);
        answer.addProperty("next_page_url", page < lastPage ? path + "?page=" + (page + 1) : null);
        answer.addProperty("path", path);
        answer.addProperty("per_page", perPage);
        answer.addProperty("prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null);
        answer.addProperty("to", (page - 1) * perPage + items.size());
        answer.addProperty("total", ids.size());
        return answer;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (text(item.getAsJsonObject(), "id").equals(id)) return item.getAsJsonObject();
        }
        return null;
    }
}
