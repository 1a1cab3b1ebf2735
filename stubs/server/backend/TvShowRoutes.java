/*
 * Serves the TV shows tab, a copy of the YouTube Data API's playlists and playlistItems routes,
 * and a separate module API under dordevex/api/, all built from the server's "tvshows" data block.
 * Each YouTube route first passes youtubeRequest, then builds its items with item and snippet, and
 * ends in youtubePage; every error goes out through youtubeError. The module routes accept only a
 * bearer token issued earlier by their own oauth/token route. Those tokens are kept in the
 * server's shared "tvshow-module-tokens" set, so a caller must fetch one before any other module
 * route answers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static backend.BackendServer.V1;
import static backend.BackendServer.text;

/**
 * TV shows (vod) and the YouTube Data API routes (youtube/v3/playlists and playlistItems, at the
 * server's root), and the TV-show module's own server (under dordevex/api/: a token for the
 * module's client credentials, the categories and banners, a category a page at a time, search
 * and a show's seasons). Data: the "tvshows" block: the "sections" of the TV shows tab and its
 * "shows" (as the app's Tvshows reads them, each in the section named by its "category", with a
 * "vendor_id" of the movies' vendors that the sorting filters list), its "banners"; the YouTube
 * "channels" and "playlists" (each video an id and a title) and the key the app sends
 * ("youtube_api_key"); the e-learning channels ("elearning", served by NewsRoutes); and the
 * "module": its "clients", "per_page", "categories" (show ids), "banners" and "shows" (as the
 * module's Tvshow reads them, a season show with its "seasons", a playlist show with its
 * "videos", each video [id, name, duration]).
 */
final class TvShowRoutes {

    static final String MODULE = "dordevex/api/";

    private TvShowRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = server.data("tvshows");

        // The TV shows tab: every section with its shows, and the banners; with vendor_id[],
        // only the shows of those vendors.
        server.get(V1 + "vod", call -> {
            if (!call.allowGuest()) return;
            List<String> vendors = call.params("vendor_id[]");
            JsonArray sections = new JsonArray();
            for (JsonElement name : data.getAsJsonArray("sections")) {
                JsonArray shows = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("shows")) {
                    JsonObject show = element.getAsJsonObject();
                    if (text(show, "category").equals(name.getAsString())
                            && (vendors.isEmpty() || vendors.contains(text(show, "vendor_id")))) shows.add(show);
                }
                JsonObject section = new JsonObject();
                section.add("name", name);
                section.add("data", shows);
                sections.add(section);
            }
            JsonObject answer = new JsonObject();
            answer.add("tvshows", sections);
            answer.add("banners", data.get("banners"));
            call.send(200, answer);
        });

        // Shows whose title holds the text, in any case.
        server.get(V1 + "tvshows/search", call -> {
            if (!call.allowGuest() || !call.require("search")) return;
            JsonArray found = new JsonArray();
            for (JsonElement show : data.getAsJsonArray("shows")) {
                if (holds(text(show.getAsJsonObject(), "title"), call.param("search"))) found.add(show);
            }
            JsonObject answer = new JsonObject();
            answer.add("tvshows", found);
            call.send(200, answer);
        });

        registerYoutube(server, data);
        registerModule(server, data.getAsJsonObject("module"));
    }

    // ---- the YouTube Data API (youtube/v3/) ----

    private static void registerYoutube(BackendServer server, JsonObject data) {
        JsonArray playlists = data.getAsJsonArray("playlists");

        // A channel's playlists, the newest first with order=date, a page at a time.
        server.get("youtube/v3/playlists", call -> {
            if (!youtubeRequest(call, data, "channelId")) return;
            String channelId = call.param("channelId");
            if (byId(data.getAsJsonArray("channels"), "id", channelId) == null) {
                youtubeError(call, 404, "channelNotFound", "The channel specified in the channelId parameter cannot be found.");
                return;
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement playlist : playlists) {
                if (channelId.equals(text(playlist.getAsJsonObject(), "channel_id"))) found.add(playlist.getAsJsonObject());
            }
            if ("date".equals(call.param("order"))) {
                found.sort((a, b) -> text(b, "published_at").compareTo(text(a, "published_at")));
            }
            JsonArray items = new JsonArray();
            for (JsonObject playlist : found) {
                JsonObject snippet = snippet(server, playlist, text(playlist, "title"));
                JsonObject details = new JsonObject();
                details.addProperty("itemCount", playlist.getAsJsonArray("videos").size());
                items.add(item(call, "youtube#playlist", text(playlist, "id"), snippet, details));
            }
            youtubePage(call, "youtube#playlistListResponse", items);
        });

        // A playlist's videos in its order, a page at a time.
        server.get("youtube/v3/playlistItems", call -> {
            if (!youtubeRequest(call, data, "playlistId")) return;
            JsonObject playlist = byId(playlists, "id", call.param("playlistId"));
            if (playlist == null) {
                youtubeError(call, 404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
                return;
            }
            JsonArray items = new JsonArray();
            int position = 0;
            for (JsonElement element : playlist.getAsJsonArray("videos")) {
                JsonArray video = element.getAsJsonArray();
                JsonObject snippet = snippet(server, playlist, video.get(1).getAsString());
                snippet.addProperty("playlistId", text(playlist, "id"));
                snippet.addProperty("position", position++);
                JsonObject resource = new JsonObject();
                resource.addProperty("kind", "youtube#video");
                resource.addProperty("videoId", video.get(0).getAsString());
                snippet.add("resourceId", resource);
                // The item id is the playlist id, a dot and the video id, so it can be rebuilt
                // from its parts. YouTube's playlistItem ids are opaque strings.
                items.add(item(call, "youtube#playlistItem", text(playlist, "id") + "." + video.get(0).getAsString(), snippet, null));
            }
            youtubePage(call, "youtube#playlistItemListResponse", items);
        });
    }

    /** False, after YouTube's error answer, unless the key is the app's and "part" and the filter are given. */
    private static boolean youtubeRequest(Call call, JsonObject data, String filter) throws IOException {
        if (!data.get("youtube_api_key").getAsString().equals(call.param("key"))) {
            youtubeError(call, 400, "badRequest", "API key not valid. Please pass a valid API key.");
            return false;
        }
        for (String required : new String[]{"part", filter}) {
            if (call.param(required) == null || call.param(required).isEmpty()) {
                youtubeError(call, 400, "missingRequiredParameter", "No " + required + " given.");
                return false;
            }
        }
        return true;
    }

    /** An item with the parts asked for ("part": snippet, contentDetails). */
    private static JsonObject item(Call call, String kind, String id, JsonObject snippet, JsonObject details) {
        List<String> parts = Arrays.asList(call.param("part").split(","));
        JsonObject item = new JsonObject();
        item.addProperty("kind", kind);
        item.addProperty("id", id);
        if (parts.contains("snippet")) item.add("snippet", snippet);
        if (parts.contains("contentDetails") && details != null) item.add("contentDetails", details);
        return item;
    }

    private static JsonObject snippet(BackendServer server, JsonObject playlist, String title) {
        JsonObject thumbnails = new JsonObject();
        String[][] sizes = {{"default", "120", "90"}, {"medium", "320", "180"}, {"high", "480", "360"}};
        for (String[] size : sizes) {
            JsonObject thumbnail = new JsonObject();
            // Every size of thumbnail gets the same placeholder URL on this server. YouTube serves
            // a separate image for each size.
            thumbnail.addProperty("url", server.url() + "media/placeholder.png");
            thumbnail.addProperty("width", Integer.parseInt(size[1]));
            thumbnail.addProperty("height", Integer.parseInt(size[2]));
            thumbnails.add(size[0], thumbnail);
        }
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", text(playlist, "published_at"));
        snippet.addProperty("channelId", text(playlist, "channel_id"));
        snippet.addProperty("title", title);
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    /**
     * One page of items (maxResults, 5 by default and 50 at most, from pageToken), with the
     * tokens of the pages around it; "fields" keeps only the top-level parts it names.
     */
    private static void youtubePage(Call call, String kind, JsonArray items) throws IOException {
        int size = Math.min(50, call.param("maxResults") == null ? 5 : Integer.parseInt(call.param("maxResults")));
        String token = call.param("pageToken");
        int from = 0;
        if (token != null && !token.isEmpty()) {
            // A page token is "p" followed by the index of the page's first item; for example,
            // with five items a page, p5 is the second page. YouTube's page tokens are opaque
            // strings that a caller cannot build, while here any p plus a number below the item
            // count is accepted.
            if (!token.matches("p\\d+") || Integer.parseInt(token.substring(1)) >= items.size()) {
                youtubeError(call, 400, "invalidPageToken", "The request specifies an invalid page token.");
                return;
            }
            from = Integer.parseInt(token.substring(1));
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) page.add(items.get(i));
        JsonObject info = new JsonObject();
        info.addProperty("totalResults", items.size());
        info.addProperty("resultsPerPage", size);
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", kind);
        if (from + size < items.size()) answer.addProperty("nextPageToken", "p" + (from + size));
        if (from > 0) answer.addProperty("prevPageToken", "p" + Math.max(0, from - size));
        answer.add("pageInfo", info);
        answer.add("items", page);
        String fields = call.param("fields");
        if (fields != null && !fields.isEmpty()) {
            JsonObject selected = new JsonObject();
            // Parenthesized sub-selections are cut out and only whole top-level keys are kept. For
            // example, "items(id),pageInfo" becomes "items,pageInfo" and returns every item in
            // full, and a path such as "items/snippet" matches nothing. YouTube would also narrow
            // the fields inside those parts.
            for (String field : fields.replaceAll("\\([^)]*\\)", "").split(",")) {
                if (answer.has(field.trim())) selected.add(field.trim(), answer.get(field.trim()));
            }
            answer = selected;
        }
        call.send(200, answer);
    }

    private static void youtubeError(Call call, int code, String reason, String message) throws IOException {
        JsonObject detail = new JsonObject();
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        call.send(code, answer);
    }

    // ---- the TV-show module's server (dordevex/api/) ----

    private static void registerModule(BackendServer server, JsonObject module) {
        Set<String> tokens = server.state("tvshow-module-tokens", HashSet::new);
        int perPage = module.get("per_page").getAsInt();

        // A token for the client credentials.
        server.post(MODULE + "oauth/token", call -> {
            if (!"client_credentials".equals(call.param("grant_type"))) {
                moduleError(call, 400, "The authorization grant type is not supported.");
                return;
            }
            for (JsonElement client : module.getAsJsonArray("clients")) {
                if (text(client.getAsJsonObject(), "client_id").equals(call.param("client_id"))
                        && text(client.getAsJsonObject(), "client_secret").equals(call.param("client_secret"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.add(token);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("token_type", "Bearer");
                    answer.addProperty("expires_in", 3600);
                    answer.addProperty("access_token", token);
                    call.send(200, answer);
                    return;
                }
            }
            moduleError(call, 401, "Client authentication failed.");
        });

        // Every category with its first shows.
        server.get(MODULE + "tvshows", call -> {
            if (!moduleClient(call, tokens)) return;
            JsonArray categories = new JsonArray();
            for (JsonElement element : module.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", category.get("id"));
                row.add("name", category.get("name"));
                row.add("tvshows", shows(module, category, 0, perPage));
                categories.add(row);
            }
            JsonObject home = new JsonObject();
            home.add("categories", categories);
            JsonObject answer = new JsonObject();
            answer.add("data", home);
            call.send(200, answer);
        });

        server.get(MODULE + "banners", call -> {
            if (!moduleClient(call, tokens)) return;
            JsonArray banners = new JsonArray();
            for (JsonElement element : module.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                JsonElement show = banner.remove("show");
                banner.add("tvshows", show.isJsonNull() ? show : show(module, show.getAsInt()));
                banners.add(banner);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", banners);
            call.send(200, answer);
        });

        // One page of a category's shows.
        server.get(MODULE + "categories/{id}", call -> {
            if (!moduleClient(call, tokens)) return;
            JsonObject category = byId(module.getAsJsonArray("categories"), "id", call.path("id"));
            if (category == null) {
                moduleError(call, 404, "Category not found.");
                return;
            }
            int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            int total = category.getAsJsonArray("shows").size();
            JsonObject meta = new JsonObject();
            meta.addProperty("current_page", page);
            meta.addProperty("last_page", Math.max(1, (total + perPage - 1) / perPage));
            meta.addProperty("per_page", perPage);
            meta.addProperty("total", total);
            JsonObject answer = new JsonObject();
            answer.add("data", shows(module, category, (page - 1) * perPage, perPage));
            answer.add("meta", meta);
            call.send(200, answer);
        });

        // Shows whose name holds the text, in any case; none found is a 404.
        server.get(MODULE + "search", call -> {
            if (!moduleClient(call, tokens)) return;
            String query = call.param("query");
            if (query == null || query.trim().isEmpty()) {
                moduleError(call, 422, "The query field is required.");
                return;
            }
            JsonArray found = new JsonArray();
            for (JsonElement show : module.getAsJsonArray("shows")) {
                if (holds(text(show.getAsJsonObject(), "name"), query)) found.add(show(module, show.getAsJsonObject().get("id").getAsInt()));
            }
            if (found.size() == 0) {
                moduleError(call, 404, "Tvshow not found.");
                return;
            }
            JsonObject answer = new JsonObject();
            answer.add("data", found);
            call.send(200, answer);
        });

        // The seasons of a season show; a playlist show's videos as one season of its name.
        server.get(MODULE + "tvshows/{id}/seasons", call -> {
            if (!moduleClient(call, tokens)) return;
            JsonObject show = byId(module.getAsJsonArray("shows"), "id", call.path("id"));
            if (show == null || !(show.has("seasons") || show.has("videos"))) {
                moduleError(call, 404, "This show has no seasons.");
                return;
            }
            JsonArray seasons = new JsonArray();
            if (show.has("videos")) {
                JsonObject season = new JsonObject();
                season.add("name", show.get("name"));
                season.add("videos", show.get("videos"));
                seasons.add(season);
            } else {
                seasons = show.getAsJsonArray("seasons");
            }
            JsonArray answer = new JsonArray();
            for (JsonElement element : seasons) {
                JsonObject season = new JsonObject();
                season.add("name", element.getAsJsonObject().get("name"));
                JsonArray videos = new JsonArray();
                for (JsonElement video : element.getAsJsonObject().getAsJsonArray("videos")) {
                    JsonArray fields = video.getAsJsonArray();
                    JsonObject item = new JsonObject();
                    item.add("id", fields.get(0));
                    item.add("name", fields.get(1));
                    item.addProperty("logo", server.url() + "media/placeholder.png");
                    item.addProperty("description", text(show, "name") + ": " + fields.get(1).getAsString());
                    item.add("duration", fields.get(2));
                    item.addProperty("url", server.url() + "media/sample.wav?video=" + fields.get(0).getAsString());
                    videos.add(item);
                }
                season.add("videos", videos);
                answer.add(season);
            }
            JsonObject body = new JsonObject();
            body.add("data", answer);
            call.send(200, body);
        });
    }

    /** False, after a 401, unless the caller sends a token of the module's. */
    private static boolean moduleClient(Call call, Set<String> tokens) throws IOException {
        if (tokens.contains(call.token())) return true;
        moduleError(call, 401, "Unauthenticated.");
        return false;
    }

    private static void moduleError(Call call, int code, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        call.send(code, answer);
    }

    /** The shows of a category from the given index, at most count of them. */
    private static JsonArray shows(JsonObject module, JsonObject category, int from, int count) {
        JsonArray ids = category.getAsJsonArray("shows");
        JsonArray shows = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(ids.size(), from + count); i++) shows.add(show(module, ids.get(i).getAsInt()));
        return shows;
    }

    /** A show as the module's Tvshow reads it (without its seasons or videos). */
    private static JsonObject show(JsonObject module, int id) {
        JsonObject show = byId(module.getAsJsonArray("shows"), "id", String.valueOf(id)).deepCopy();
        show.remove("seasons");
        show.remove("videos");
        return show;
    }

    private static JsonObject byId(JsonArray items, String field, String id) {
        for (JsonElement item : items) {
            if (text(item.getAsJsonObject(), field).equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    static boolean holds(String text, String words) {
        return text.toLowerCase().contains(words.trim().toLowerCase());
    }
}
