package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.V1;
import static backend.BackendServer.V2;
import static backend.BackendServer.text;

/**
 * The home feed, its rows a page at a time, search across them, the featured banner, the movie
 * and music-video playlist detail pages, and each account's recently played and favourites
 * (user/app/data). Data: the "home" block ("per_page", the "rows", each with a "name", a "slug"
 * and its "items" as the app's HomeItem reads them, and the "featured_banner"); the detail pages
 * read "movies"."movies" and "musicvideos"."music_videos" and "musicvideos"."playlists".
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject home = server.data("home");
        int perPage = home.get("per_page").getAsInt();
        JsonArray rows = home.getAsJsonArray("rows");

        // The feed: each row with its first page; with "search", only the items whose title or
        // name holds the words, every kind kept so that the app can tell which found none.
        server.get(V2 + "home", call -> {
            if (!call.requireGuestKey()) return;
            String search = call.param("search");
            JsonArray data = new JsonArray();
            for (JsonElement row : rows) {
                // The banner row is part of the feed, not a kind of content to search.
                if (search != null && text(row.getAsJsonObject(), "slug").contains("banner")) continue;
                data.add(page(server, row.getAsJsonObject(), search, 1, perPage));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            call.send(200, answer);
        });

        // A later page of one row (the rows' next_page_url).
        server.get(V1 + "home/rows/{slug}", call -> {
            if (!call.requireGuestKey()) return;
            JsonObject row = row(rows, call.path("slug"));
            if (row == null) {
                call.fail(404, "No such row.");
                return;
            }
            int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            call.send(200, page(server, row, call.param("search"), page, perPage));
        });

        server.get(V1 + "featuredBanner", call -> {
            if (!call.allowGuest()) return;
            call.send(200, home.get("featured_banner"));
        });

        server.get(V1 + "movies/{id}/detail", call -> {
            if (!call.requireGuestKey()) return;
            JsonArray movies = server.data("movies").getAsJsonArray("movies");
            JsonObject movie = byId(movies, call.path("id"));
            if (movie == null) {
                call.fail(404, "The movie is no longer available.");
                return;
            }
            JsonArray similar = new JsonArray();
            for (JsonElement other : movies) {
                if (other != movie && text(other.getAsJsonObject(), "genre").equals(text(movie, "genre"))) similar.add(other);
            }
            JsonObject answer = new JsonObject();
            answer.add("movie", movie);
            answer.add("Similar_Movies", similar);
            call.send(200, answer);
        });

        server.get(V1 + "music-video-playlist/{id}", call -> {
            if (!call.requireGuestKey()) return;
            JsonObject playlist = byId(server.data("musicvideos").getAsJsonArray("playlists"), call.path("id"));
            if (playlist == null) {
                call.fail(404, "The playlist is no longer available.");
                return;
            }
            JsonArray videos = new JsonArray();
            for (JsonElement id : playlist.getAsJsonArray("videos")) {
                JsonObject video = byId(server.data("musicvideos").getAsJsonArray("music_videos"), id.getAsString());
                if (video != null) videos.add(video);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", videos);
            answer.addProperty("is_premium", playlist.has("is_premium") && playlist.get("is_premium").getAsBoolean());
            call.send(200, answer);
        });

        // Recently played ("recent_played") and favourites ("user_favourite") of the caller, newest
        // first; an entry is the home item it names (by type and id or slug) when a row holds it,
        // or the music track it names.
        server.get(V1 + "user/app/data", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("data_type")) return;
            String dataType = call.param("data_type");
            int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            JsonObject saved = new JsonObject();
            saved.addProperty("name", dataType.equals("recent_played") ? "Recently Played" : "Favourites");
            saved.addProperty("slug", dataType.equals("recent_played") ? "recently-played" : "favourites");
            JsonArray items = new JsonArray();
            for (JsonObject entry : saved(server, account, dataType)) items.add(entry);
            saved.add("items", items);
            call.send(200, paged(server, saved, page, perPage, V1 + "user/app/data?data_type=" + dataType + "&page="));
        });

        server.post(V1 + "user/app/data", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("item_id", "type", "data_type")) return;
            List<JsonObject> saved = saved(server, account, call.param("data_type"));
            saved.removeIf(entry -> sameItem(entry, call.param("item_id"), call.param("type")));
            JsonObject item = findItem(rows, call.param("item_id"), call.param("type"));
            if (item == null && call.param("type").equals("track") && MusicRoutes.track(server, call.param("item_id")) != null) {
                item = MusicRoutes.item(server, "track/" + call.param("item_id"));
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty(call.param("item_id").matches("\\d+") ? "id" : "slug", call.param("item_id"));
                item.addProperty("type", call.param("type"));
                item.addProperty("title", call.param("title"));
                // a song played is no collection: no tracks of its own, as the players record it
                item.addProperty("count", 0);
            }
            saved.add(0, item);
            call.ok("Saved.");
        });

        server.delete(V1 + "user/app/data", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("item_id", "type")) return;
            boolean removed = saved(server, account, "user_favourite")
                    .removeIf(entry -> sameItem(entry, call.param("item_id"), call.param("type")));
            if (removed) call.ok("Removed.");
            else call.fail(404, "The item is not in your favourites.");
        });
    }

    /** A page of a row, as the app's HomeDatum reads it; with a search, only its matching items. */
    private static JsonObject page(BackendServer server, JsonObject row, String search, int page, int perPage) {
        JsonObject matching = row.deepCopy();
        if (search != null && !search.trim().isEmpty()) {
            JsonArray items = new JsonArray();
            for (JsonElement item : row.getAsJsonArray("items")) {
                String words = (text(item.getAsJsonObject(), "title") + " " + text(item.getAsJsonObject(), "name")).toLowerCase();
                if (words.contains(search.trim().toLowerCase())) items.add(item);
            }
            matching.add("items", items);
        }
        String pageUrl = V1 + "home/rows/" + text(row, "slug") + "?"
                + (search == null ? "" : "search=" + search.trim().replace(" ", "+") + "&") + "page=";
        return paged(server, matching, page, perPage, pageUrl);
    }

    /** Cuts a list's "items" to one page and adds the page fields (the next page's URL). */
    private static JsonObject paged(BackendServer server, JsonObject list, int page, int perPage, String pageUrl) {
        JsonArray all = list.getAsJsonArray("items");
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(all.size(), page * perPage); i++) items.add(all.get(i));
        JsonObject answer = list.deepCopy();
        answer.add("items", items);
        answer.addProperty("total_items", all.size());
        answer.addProperty("per_page_items", perPage);
        answer.addProperty("total_page", (all.size() + perPage - 1) / perPage);
        answer.addProperty("next_page_url", page * perPage < all.size() ? server.url() + pageUrl + (page + 1) : null);
        answer.addProperty("prev_page_url", page > 1 ? server.url() + pageUrl + (page - 1) : null);
        return answer;
    }

    private static JsonObject row(JsonArray rows, String slug) {
        for (JsonElement row : rows) {
            if (text(row.getAsJsonObject(), "slug").equals(slug)) return row.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (int i = 0; items != null && i < items.size(); i++) {
            if (text(items.get(i).getAsJsonObject(), "id").equals(id)) return items.get(i).getAsJsonObject();
        }
        return null;
    }

    /** The first item of the rows of that type with that id or slug. */
    private static JsonObject findItem(JsonArray rows, String itemId, String type) {
        for (JsonElement row : rows) {
            for (JsonElement item : row.getAsJsonObject().getAsJsonArray("items")) {
                if (sameItem(item.getAsJsonObject(), itemId, type)) return item.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private static boolean sameItem(JsonObject item, String itemId, String type) {
        return text(item, "type").equalsIgnoreCase(type)
                && (text(item, "id").equals(itemId) || text(item, "slug").equals(itemId));
    }

    /** An account's saved list of a kind, newest first, kept for the life of the server. */
    private static List<JsonObject> saved(BackendServer server, JsonObject account, String dataType) {
        Map<String, List<JsonObject>> saved = server.state("user app data", HashMap::new);
        return saved.computeIfAbsent(account.get("id").getAsInt() + " " + dataType, key -> new ArrayList<>());
    }
}
