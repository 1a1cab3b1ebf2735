package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.V1;
import static backend.BackendServer.V2;
import static backend.BackendServer.text;

/**
 * Music: audio home, categories, details, tracks, search, packages, user playlists, and FM. Data: the "music" block.
 * <p>
 * Playback (a track's stream and download, the albums and playlists to play, FM, the CRBT log)
 * reads the sub-keys "tracks", "collections" and "fm"; music browsing keeps its own. audios/details answers each "type" through {@link #DETAILS}:
 * playback adds "track", browsing the collections.
 * <p>
 * Browsing reads "per_page", the music home's rows ("home": a name, a slug and its items, each
 * "track/slug", "album/slug", "playlist/slug", "artist/slug" or "composer/slug"; the row whose
 * name holds "anner" is the banner) and "categories", the "artists" (their songs, albums and
 * similar artists), the "composers", the Geet "packages" with who bought which ("subscriptions":
 * the account, the package and when it runs out) and the accounts' playlists on the server
 * ("playlists", kept per account; each added song gets an entry id of its own, which
 * fromplaylist/{id} removes). Artists, composers, the home and search answer guests too.
 */
final class MusicRoutes {

    /** audios/details by its "type" parameter. */
    private static final Map<String, BackendServer.Handler> DETAILS = new HashMap<>();

    private MusicRoutes() {
    }

    static void register(BackendServer server) {
        registerPlayback(server);
        registerBrowsing(server);
        registerPlaylists(server);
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
                // the file itself comes from the download host, over HTTPS (DownloadHost)
                String host = call.server.state("download-host", () -> {
                    try {
                        return DownloadHost.start(call.server.url());
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                });
                detail.addProperty("download_url", track.get("stream").getAsString().replace(call.server.url(), host));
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

    // ---- browsing: the music home, categories, artists, composers, search, packages ----

    private static void registerBrowsing(BackendServer server) {
        JsonObject music = server.data("music");
        int perPage = music.get("per_page").getAsInt();
        JsonArray rows = new JsonArray();
        rows.addAll(music.getAsJsonArray("home"));
        rows.addAll(music.getAsJsonArray("categories"));

        // The rows with their first page; a row's next_page_url gives the next (audios/rows/{slug}).
        for (String name : new String[]{"home", "categories"}) {
            server.get(V1 + "audios/" + name, call -> {
                if (!call.allowGuest()) return;
                JsonArray data = new JsonArray();
                for (JsonElement row : music.getAsJsonArray(name)) data.add(rowPage(call.server, row.getAsJsonObject(), 1, perPage));
                JsonObject answer = new JsonObject();
                answer.add("data", data);
                call.send(200, answer);
            });
        }
        server.get(V1 + "audios/rows/{slug}", call -> {
            for (JsonElement row : rows) {
                if (text(row.getAsJsonObject(), "slug").equals(call.path("slug"))) {
                    call.send(200, rowPage(call.server, row.getAsJsonObject(), pageParam(call), perPage));
                    return;
                }
            }
            call.fail(404, "No such category.");
        });

        // An artist: the songs, the albums and the similar artists.
        DETAILS.put("artist", call -> {
            if (!call.require("slug")) return;
            JsonObject artist = find(music.getAsJsonArray("artists"), "slug", call.param("slug"));
            if (artist == null) {
                call.fail(404, "This artist isn't available.");
                return;
            }
            JsonObject data = summary(artist, "artist");
            data.add("tracks", items(call.server, "track", artist.getAsJsonArray("tracks")));
            data.add("albums", items(call.server, "album", artist.getAsJsonArray("albums")));
            data.add("artists", items(call.server, "artist", artist.getAsJsonArray("similar")));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            call.send(200, answer);
        });

        // A composer's songs (audios/tracks?type=composer&id=...).
        server.get(V2 + "audios/tracks", call -> {
            if (!call.require("type", "id")) return;
            JsonObject composer = "composer".equals(call.param("type")) ? find(music.getAsJsonArray("composers"), "id", call.param("id")) : null;
            if (composer == null) {
                call.fail(404, "No songs found.");
                return;
            }
            JsonObject answer = summary(composer, "composer");
            answer.add("items", items(call.server, "track", composer.getAsJsonArray("tracks")));
            call.send(200, answer);
        });

        // Each kind's first page of what matches by title; a kind's next_page_url gives the next.
        server.get(V2 + "audios/search", call -> {
            if (!call.allowGuest() || !call.require("search")) return;
            JsonArray kinds = new JsonArray();
            for (String kind : SEARCH_KINDS) kinds.add(searchPage(call.server, kind, call.param("search"), 1, perPage));
            call.send(200, kinds);
        });
        server.get(V1 + "audios/search/{kind}", call -> {
            if (!call.require("search")) return;
            if (!Arrays.asList(SEARCH_KINDS).contains(call.path("kind"))) call.fail(404, "No such kind.");
            else call.send(200, searchPage(call.server, call.path("kind"), call.param("search"), pageParam(call), perPage));
        });

        // The Geet packages, each to "buy" or "bought" (its expiry date, and whether it has run out) for the caller.
        server.get(V1 + "audios/packages", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            JsonArray answer = new JsonArray();
            for (JsonElement element : music.getAsJsonArray("packages")) {
                JsonObject offer = element.getAsJsonObject().deepCopy();
                offer.addProperty("purchase_type", "buy");
                for (JsonElement bought : music.getAsJsonArray("subscriptions")) {
                    JsonObject subscription = bought.getAsJsonObject();
                    if (subscription.get("account_id").equals(account.get("id")) && subscription.get("package_id").equals(offer.get("id"))) {
                        offer.addProperty("purchase_type", "bought");
                        offer.add("expiry_date", subscription.get("expiry_date"));
                        offer.addProperty("expired", subscription.get("expiry_date").getAsLong() < System.currentTimeMillis());
                    }
                }
                answer.add(offer);
            }
            call.send(200, answer);
        });
    }

    private static final String[] SEARCH_KINDS = {"tracks", "albums", "playlists", "artists", "composers"};

    /** One page of a search kind, as the app's SearchData reads it. */
    private static JsonObject searchPage(BackendServer server, String kind, String search, int page, int perPage) {
        JsonObject music = server.data("music");
        String type = kind.substring(0, kind.length() - 1);
        JsonArray all = new JsonArray();
        JsonArray source = type.equals("track") ? music.getAsJsonArray("tracks")
                : type.equals("artist") ? music.getAsJsonArray("artists")
                : type.equals("composer") ? music.getAsJsonArray("composers") : music.getAsJsonArray("collections");
        for (JsonElement element : source) {
            JsonObject found = element.getAsJsonObject();
            if (text(found, "title").toLowerCase().contains(search.trim().toLowerCase())
                    && (!source.equals(music.getAsJsonArray("collections")) || text(found, "type").equals(type))) {
                all.add(item(server, type + "/" + text(found, "slug")));
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("name", Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
        list.addProperty("type", kind);
        return paged(server, list, all, page, perPage, V1 + "audios/search/" + kind + "?search=" + search.trim().replace(" ", "+") + "&page=");
    }

    /** One page of a row of the music home or of the categories, as the app's AudioData reads it. */
    private static JsonObject rowPage(BackendServer server, JsonObject row, int page, int perPage) {
        JsonArray all = new JsonArray();
        for (JsonElement reference : row.getAsJsonArray("items")) all.add(item(server, reference.getAsString()));
        JsonObject list = new JsonObject();
        list.addProperty("name", text(row, "name"));
        list.addProperty("slug", text(row, "slug"));
        return paged(server, list, all, page, perPage, V1 + "audios/rows/" + text(row, "slug") + "?page=");
    }

    /** The list with one page of the items and the page fields (the next page's URL, or null). */
    private static JsonObject paged(BackendServer server, JsonObject list, JsonArray all, int page, int perPage, String pageUrl) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(all.size(), page * perPage); i++) items.add(all.get(i));
        list.add("items", items);
        list.addProperty("current_page", page);
        list.addProperty("total_page", (all.size() + perPage - 1) / perPage);
        list.addProperty("per_page_items", perPage);
        list.addProperty("total_items", all.size());
        list.addProperty("next_page_url", page * perPage < all.size() ? server.url() + pageUrl + (page + 1) : null);
        list.addProperty("prev_page_url", page > 1 ? server.url() + pageUrl + (page - 1) : null);
        return list;
    }

    private static int pageParam(Call call) {
        return call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
    }

    /** The items of one type named by their slugs. */
    private static JsonArray items(BackendServer server, String type, JsonArray slugs) {
        JsonArray items = new JsonArray();
        for (JsonElement slug : slugs) items.add(item(server, type + "/" + slug.getAsString()));
        return items;
    }

    /** An entry as the app's Item reads it, from "type/slug": a song, an album, a playlist, an artist or a composer. */
    static JsonObject item(BackendServer server, String reference) {
        JsonObject music = server.data("music");
        String type = reference.substring(0, reference.indexOf('/'));
        String slug = reference.substring(reference.indexOf('/') + 1);
        if (type.equals("track")) {
            JsonObject track = track(server, slug).deepCopy();
            track.remove("stream");
            return track;
        }
        if (type.equals("artist") || type.equals("composer")) {
            return summary(find(music.getAsJsonArray(type + "s"), "slug", slug), type);
        }
        JsonObject collection = find(music.getAsJsonArray("collections"), "slug", slug).deepCopy();
        collection.addProperty("count", collection.getAsJsonArray("tracks").size());
        collection.remove("tracks");
        return collection;
    }

    /** An artist or a composer without its lists. */
    private static JsonObject summary(JsonObject person, String type) {
        JsonObject summary = new JsonObject();
        for (String field : new String[]{"id", "title", "slug", "logo", "description"}) {
            if (person.has(field)) summary.add(field, person.get(field));
        }
        summary.addProperty("type", type);
        return summary;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            if (text(element.getAsJsonObject(), field).equalsIgnoreCase(value)) return element.getAsJsonObject();
        }
        return null;
    }

    // ---- the accounts' playlists on the server ----

    private static void registerPlaylists(BackendServer server) {
        int[] entries = server.state("music playlist entries", () -> new int[]{1000});
        // each account's playlists: {id, name, date, item: the songs, each with its entry id}
        Map<Integer, List<JsonObject>> playlists = server.state("music playlists", () -> {
            Map<Integer, List<JsonObject>> seeded = new HashMap<>();
            for (JsonElement element : server.data("music").getAsJsonArray("playlists")) {
                JsonObject seed = element.getAsJsonObject();
                JsonObject playlist = new JsonObject();
                playlist.add("id", seed.get("id"));
                playlist.add("name", seed.get("name"));
                playlist.add("date", seed.get("date"));
                playlist.add("item", new JsonArray());
                for (JsonElement slug : seed.getAsJsonArray("tracks")) addSong(server, entries, playlist, track(server, slug.getAsString()));
                seeded.computeIfAbsent(seed.get("account_id").getAsInt(), id -> new ArrayList<>()).add(playlist);
            }
            return seeded;
        });

        server.get(V1 + "playlist/list", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            List<JsonObject> own = playlists.getOrDefault(account.get("id").getAsInt(), new ArrayList<>());
            JsonArray answer = new JsonArray();
            for (int i = own.size() - 1; i >= 0; i--) answer.add(own.get(i));
            call.send(200, answer);
        });

        server.post(V1 + "playlist/create", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("name")) return;
            List<JsonObject> own = playlists.computeIfAbsent(account.get("id").getAsInt(), id -> new ArrayList<>());
            for (JsonObject playlist : own) {
                if (text(playlist, "name").equalsIgnoreCase(call.param("name").trim())) {
                    call.fail(422, "Playlist already exists.");
                    return;
                }
            }
            JsonObject playlist = new JsonObject();
            playlist.addProperty("id", call.param("name").trim() + System.currentTimeMillis());
            playlist.addProperty("name", call.param("name").trim());
            playlist.addProperty("date", System.currentTimeMillis());
            playlist.add("item", new JsonArray());
            own.add(playlist);
            call.ok("Playlist created successfully.");
        });

        server.post(V1 + "playlist/addToPlaylist", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("audio_id", "playlist_id")) return;
            JsonObject playlist = ownPlaylist(playlists, account, call.param("playlist_id"));
            JsonObject track = track(call.server, call.param("audio_id"));
            if (track == null) track = find(call.server.data("music").getAsJsonArray("tracks"), "id", call.param("audio_id"));
            if (playlist == null || track == null) {
                call.fail(404, playlist == null ? "No such playlist." : "This song isn't available.");
            } else if (find(playlist.getAsJsonArray("item"), "slug", track.get("slug").getAsString()) != null) {
                call.fail(422, "The song is already in the playlist.");
            } else {
                addSong(call.server, entries, playlist, track);
                call.ok("Added to the playlist.");
            }
        });

        server.delete(V1 + "playlist/{playlist_id}", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            JsonObject playlist = ownPlaylist(playlists, account, call.path("playlist_id"));
            if (playlist == null) {
                call.fail(404, "No such playlist.");
            } else {
                playlists.get(account.get("id").getAsInt()).remove(playlist);
                call.ok("Playlist deleted successfully.");
            }
        });

        // A playlist's songs and taking one out, by the playlist's id and the song's entry id.
        server.get(V1 + "audio/playlist", call -> {
            if (!call.require("playlist_id")) return;
            for (List<JsonObject> own : playlists.values()) {
                for (JsonObject playlist : own) {
                    if (text(playlist, "id").equals(call.param("playlist_id"))) {
                        call.send(200, playlist.getAsJsonArray("item"));
                        return;
                    }
                }
            }
            call.fail(404, "No such playlist.");
        });

        server.delete(V1 + "fromplaylist/{id}", call -> {
            for (List<JsonObject> own : playlists.values()) {
                for (JsonObject playlist : own) {
                    JsonObject song = find(playlist.getAsJsonArray("item"), "id", call.path("id"));
                    if (song != null) {
                        playlist.getAsJsonArray("item").remove(song);
                        call.ok("Removed from the playlist.");
                        return;
                    }
                }
            }
            call.fail(404, "The song is not in a playlist.");
        });
    }

    private static JsonObject ownPlaylist(Map<Integer, List<JsonObject>> playlists, JsonObject account, String id) {
        for (JsonObject playlist : playlists.getOrDefault(account.get("id").getAsInt(), new ArrayList<>())) {
            if (text(playlist, "id").equals(id)) return playlist;
        }
        return null;
    }

    /** Adds a song to a playlist under an entry id of its own. */
    private static void addSong(BackendServer server, int[] entries, JsonObject playlist, JsonObject track) {
        JsonObject song = item(server, "track/" + track.get("slug").getAsString());
        song.addProperty("id", ++entries[0]);
        playlist.getAsJsonArray("item").add(song);
    }

    /** The seed track with this slug, or null. */
    static JsonObject track(BackendServer server, String slug) {
        for (JsonElement track : server.data("music").getAsJsonArray("tracks")) {
            if (track.getAsJsonObject().get("slug").getAsString().equalsIgnoreCase(slug)) return track.getAsJsonObject();
        }
        return null;
    }
}
