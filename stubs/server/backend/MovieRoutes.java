package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.V1;
import static backend.BackendServer.matching;
import static backend.BackendServer.text;

/**
 * Movies: the movies tab (banners, the premium, recent, trending and featured sections, and the
 * movies by category and by vendor, each a page at a time), the sorting filters (generals) and the
 * sorts by category or vendor, "view all" pages, search, and the movie and trailer streams.
 * Data: the "movies" block: "per_page", the "categories" and "vendors", the "sections" and
 * "banners" (movie ids), and the "movies", each as the app's Movie reads it with the path of its
 * "media" on this server. A movie for sale ("is_purchase" "buy") streams only to a premium
 * account when its purchase type is "regular"; purchases answer unpaid, so no other caller gets
 * it. The detail page (movies/{id}/detail) is in HomeRoutes.
 */
final class MovieRoutes {

    /** The sections of the movies tab: the key the app pages them by, and MovieData's field. */
    private static final String[][] SECTIONS = {
            {"premium", "premium_movies"}, {"recents", "recent_movies"},
            {"trending", "trending_movies"}, {"feature", "feature_movies"}};

    private MovieRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = server.data("movies");

        // The tab itself (platform=android, with the guest key), or a sort by category ids
        // (category[]) or vendor ids (vendor_id[]), each chosen one as a "category" of the answer.
        server.get(V1 + "movies", call -> {
            List<String> categoryIds = call.params("category[]");
            List<String> vendorIds = call.params("vendor_id[]");
            if (!categoryIds.isEmpty() || !vendorIds.isEmpty()) {
                if (!call.allowGuest()) return;
                boolean byVendor = categoryIds.isEmpty();
                JsonArray groups = new JsonArray();
                for (String id : byVendor ? vendorIds : categoryIds) {
                    JsonObject group = byId(data.getAsJsonArray(byVendor ? "vendors" : "categories"),
                            byVendor ? "vendor_id" : "category_id", id);
                    if (group != null) groups.add(named(group.get("name").getAsString(), page(server, data, text(group, "name"), 1)));
                }
                JsonObject answer = new JsonObject();
                answer.add("categories", groups);
                call.send(200, answer);
                return;
            }
            if (!call.requireGuestKey()) return;
            JsonObject sections = new JsonObject();
            for (String[] section : SECTIONS) sections.add(section[1], page(server, data, section[0], 1));
            JsonArray categories = new JsonArray();
            for (JsonElement category : data.getAsJsonArray("categories")) {
                String name = text(category.getAsJsonObject(), "name");
                categories.add(named(name, page(server, data, name, 1)));
            }
            JsonArray vendors = new JsonArray();
            for (JsonElement vendor : data.getAsJsonArray("vendors")) {
                String name = text(vendor.getAsJsonObject(), "name");
                vendors.add(named(name, page(server, data, name, 1)));
            }
            JsonArray banners = new JsonArray();
            for (JsonElement id : data.getAsJsonArray("banners")) banners.add(movie(data, id.getAsString()));
            JsonObject answer = new JsonObject();
            answer.add("banners", banners);
            answer.add("movies", sections);
            answer.add("categories", categories);
            answer.add("vendors", vendors);
            call.send(200, answer);
        });

        // One page of a section ("premium", "recents", "trending", "feature"), a category or a
        // vendor, by name.
        server.get(V1 + "movies/category/{name}", call -> {
            if (!call.allowGuest()) return;
            String name = decode(call.path("name"));
            JsonObject page = page(server, data, name, call.param("page") == null ? 1 : Integer.parseInt(call.param("page")));
            if (page == null) call.fail(404, "There is no such category.");
            else call.send(200, page);
        });

        server.get(V1 + "generals", call -> {
            if (!call.allowGuest()) return;
            JsonArray categories = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                category.addProperty("total_movies", ids(data, text(category, "name")).size());
                categories.add(category);
            }
            JsonArray vendors = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("vendors")) {
                JsonObject vendor = element.getAsJsonObject().deepCopy();
                vendor.addProperty("total_movies", ids(data, text(vendor, "name")).size());
                vendors.add(vendor);
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", categories);
            answer.add("vendors", vendors);
            answer.add("config", new JsonObject());
            call.send(200, answer);
        });

        // Movies whose name holds the text, in any case.
        server.get(V1 + "movies/search", call -> {
            if (!call.requireGuestKey() || !call.require("search")) return;
            JsonObject answer = new JsonObject();
            answer.add("movies", matching(data.getAsJsonArray("movies"), "name", call.param("search")));
            call.send(200, answer);
        });

        server.get(V1 + "movies/{id}/stream", call -> stream(call, data, "media"));
        server.get(V1 + "movies/{id}/trailer", call -> stream(call, data, "trailer_media"));
    }

    /**
     * Where a movie's (or its trailer's) media lies, as {stream, link, message}; a movie for sale
     * that the caller may not watch is refused with 403 and {stream: null, message}.
     */
    private static void stream(Call call, JsonObject data, String mediaField) throws IOException {
        if (!call.allowGuest()) return;
        JsonObject movie = movie(data, call.path("id"));
        if (movie == null || !movie.has(mediaField)) {
            call.fail(404, "This movie is no longer available.");
            return;
        }
        boolean forSale = text(movie, "is_purchase").equals("buy") && mediaField.equals("media");
        call.sendStream(movie, mediaField, forSale, "Buy this movie to watch it.");
    }

    /**
     * One page of the movies of a section, category or vendor (by name, in any case) as the app's
     * MoviePagination reads it, or null when there is none.
     */
    private static JsonObject page(BackendServer server, JsonObject data, String name, int page) {
        List<String> ids = ids(data, name);
        if (ids == null) return null;
        int perPage = data.get("per_page").getAsInt();
        int lastPage = Math.max(1, (ids.size() + perPage - 1) / perPage);
        JsonArray movies = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(ids.size(), page * perPage); i++) {
            movies.add(movie(data, ids.get(i)));
        }
        String path = server.url() + V1 + "movies/category/" + name.replace(" ", "%20");
        JsonObject answer = new JsonObject();
        answer.addProperty("current_page", page);
        answer.add("data", movies);
        answer.addProperty("from", (page - 1) * perPage + 1);
        answer.addProperty("last_page", lastPage);
        answer.addProperty("next_page_url", page < lastPage ? path + "?page=" + (page + 1) : null);
        answer.addProperty("path", path);
        answer.addProperty("per_page", perPage);
        answer.addProperty("prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null);
        answer.addProperty("to", (page - 1) * perPage + movies.size());
        answer.addProperty("total", ids.size());
        return answer;
    }

    /** The ids of a section's, category's or vendor's movies, or null when there is none. */
    private static List<String> ids(JsonObject data, String name) {
        List<String> ids = new ArrayList<>();
        JsonObject sections = data.getAsJsonObject("sections");
        for (String section : sections.keySet()) {
            if (section.equalsIgnoreCase(name)) {
                for (JsonElement id : sections.getAsJsonArray(section)) ids.add(id.getAsString());
                return ids;
            }
        }
        boolean known = false;
        for (String list : new String[]{"categories", "vendors"}) {
            for (JsonElement group : data.getAsJsonArray(list)) known |= text(group.getAsJsonObject(), "name").equalsIgnoreCase(name);
        }
        if (!known) return null;
        for (JsonElement element : data.getAsJsonArray("movies")) {
            JsonObject movie = element.getAsJsonObject();
            if (text(movie, "category").equalsIgnoreCase(name) || text(movie, "vendor").equalsIgnoreCase(name)) {
                ids.add(text(movie, "id"));
            }
        }
        return ids;
    }

    private static JsonObject named(String name, JsonObject page) {
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.add("movies", page);
        return group;
    }

    private static JsonObject movie(JsonObject data, String id) {
        return byId(data.getAsJsonArray("movies"), "id", id);
    }

    private static JsonObject byId(JsonArray items, String field, String id) {
        for (JsonElement item : items) {
            if (text(item.getAsJsonObject(), field).equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }
}
