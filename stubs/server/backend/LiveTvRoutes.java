/*
 * Answers the app's live TV requests from the "livetv" block held in memory, building guides and
 * HLS playlists on each request rather than storing them. Channel lists and play links check the
 * caller's session and its Nettv purchases, read from the server's shared "purchases" state. The
 * guide routes check only the channel's epg_token. The momo routes check only that a client name
 * and token are present.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.V1;
import static backend.BackendServer.text;

/**
 * Live TV: channels, streams, EPG and DVR, for both channel screens. Data: the "livetv" block
 * ("categories", and the "channels", each with its category, whether it is free, its HD, DVR
 * and guide, whether its stream is served, its prices and the names of its programmes).
 *
 * A channel that isn't free may be watched by an account that has bought a Nettv package
 * holding it (the "payments" block's "nettv_packages", by channel name). Streams are live HLS
 * playlists of the sample media; the DVR stream keeps the last 24 hours. The guide gives each
 * day hourly programmes, named in turn from the channel's list; the guide's token is the
 * channel's "epg_token". The newer screens (momo/...) read the same channels, grouped by
 * category as genres, through a client name and token; a channel with DVR plays its DVR stream.
 */
final class LiveTvRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter US_DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final int DVR_HOURS = 24;

    private LiveTvRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = server.data("livetv");

        // ---- the Java screens (livetv) ----

        server.get(V1 + "channels/nettv", call -> {
            if (!call.allowGuest()) return;
            JsonArray categories = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject answer = new JsonObject();
                answer.addProperty("category_id", category.get("id").getAsInt());
                answer.addProperty("category_title", text(category, "title"));
                answer.addProperty("category_desc", text(category, "description"));
                JsonArray channels = new JsonArray();
                for (JsonElement channel : data.getAsJsonArray("channels")) {
                    if (channel.getAsJsonObject().get("category_id").equals(category.get("id"))) {
                        channels.add(channel(server, call.account(), channel.getAsJsonObject()));
                    }
                }
                answer.add("channels", channels);
                categories.add(answer);
            }
            JsonObject answer = new JsonObject();
            answer.add("channels", categories);
            answer.add("recently_added", flagged(server, call.account(), data, "recently_added"));
            answer.add("recommended", flagged(server, call.account(), data, "recommended"));
            call.send(200, answer);
        });

        // The stream of a channel the caller may watch; with=hd gives "" for a channel without HD.
        server.get(V1 + "channels/{id}/playable", call -> {
            JsonObject channel = find(data, call.path("id"));
            if (channel == null) {
                call.fail(404, "No such channel.");
                return;
            }
            JsonObject account = call.requireUser();
            if (account == null) return;
            if (!mayWatch(server, account, channel)) {
                call.fail(403, "You have to subscribe " + text(channel, "name") + ".");
                return;
            }
            boolean hd = "hd".equalsIgnoreCase(call.param("with"));
            JsonObject answer = new JsonObject();
            answer.addProperty("link", hd && !channel.get("hd").getAsBoolean() ? ""
                    : server.url() + "media/live/" + channel.get("id").getAsInt() + (hd ? "-hd" : "") + ".m3u8");
            call.send(200, answer);
        });

        server.get(V1 + "dvr/{id}/playable", call -> {
            JsonObject channel = find(data, call.path("id"));
            if (channel == null || !channel.get("dvr").getAsBoolean()) {
                call.fail(404, "No DVR for this channel.");
                return;
            }
            JsonObject account = call.requireUser();
            if (account == null) return;
            if (!mayWatch(server, account, channel)) {
                call.fail(403, "You have to subscribe " + text(channel, "name") + " to watch DVR.");
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("link", dvrStream(server, channel));
            call.send(200, answer);
        });

        // The guide: from "date" (MM/dd/yyyy) a week ahead; with dvr=1 (date yyyy-MM-dd) the day
        // before it and the day itself, the days the DVR holds.
        server.get(V1 + "epg/{id}", call -> {
            JsonObject channel = find(data, call.path("id"));
            if (channel == null || !text(channel, "epg_token").equals(call.param("token"))) {
                call.fail(401, "Invalid EPG token.");
                return;
            }
            if (call.param("date") == null) {
                call.fail(422, "The date field is required.");
                return;
            }
            boolean dvr = "1".equals(call.param("dvr"));
            LocalDate date = LocalDate.parse(call.param("date"), dvr ? DAY : US_DAY);
            JsonArray days = new JsonArray();
            for (LocalDate day = dvr ? date.minusDays(1) : date; !day.isAfter(dvr ? date : date.plusDays(6)); day = day.plusDays(1)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("startDate", DAY.format(day));
                JsonArray programmes = new JsonArray();
                for (int hour = 0; hour < 24; hour++) {
                    JsonObject programme = new JsonObject();
                    programme.addProperty("programName", programme(channel, hour));
                    programme.addProperty("startDate", DAY.format(day));
                    programme.addProperty("timeFrom", String.format("%02d:00:00", hour));
                    programme.addProperty("timeTo", String.format("%02d:59:59", hour));
                    programmes.add(programme);
                }
                answer.add("epgTokenList", programmes);
                days.add(answer);
            }
            call.send(200, days);
        });

        // ---- the Kotlin screens (channel) ----

        server.get(V1 + "momo/channels-banner", call -> {
            if (!client(call)) return;
            JsonArray banners = new JsonArray();
            JsonArray genres = new JsonArray();
            for (JsonElement category : data.getAsJsonArray("categories")) {
                JsonObject genre = new JsonObject();
                genre.addProperty("id", String.valueOf(category.getAsJsonObject().get("id").getAsInt()));
                genre.addProperty("genreName", text(category.getAsJsonObject(), "title"));
                genre.addProperty("picture", text(category.getAsJsonObject(), "picture"));
                JsonArray channels = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("channels")) {
                    JsonObject channel = element.getAsJsonObject();
                    if (!channel.get("category_id").equals(category.getAsJsonObject().get("id"))) continue;
                    channels.add(momoChannel(server, channel));
                    if (channel.get("banner").getAsBoolean()) banners.add(momoChannel(server, channel));
                }
                genre.addProperty("numOfChannels", channels.size());
                genre.addProperty("priority", genres.size() + 1);
                JsonObject row = new JsonObject();
                row.add("genre", genre);
                row.add("channelList", channels);
                genres.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("banners", banners);
            answer.add("channels", genres);
            call.send(200, answer);
        });

        server.get(V1 + "momo/channels/{id}/play", call -> {
            if (!client(call)) return;
            JsonObject channel = find(data, call.path("id"));
            if (channel == null) {
                call.fail(404, "No such channel.");
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("href", channel.get("dvr").getAsBoolean() ? dvrStream(server, channel)
                    : server.url() + "media/live/" + channel.get("id").getAsInt()
                    + ("HD".equalsIgnoreCase(call.param("type")) && channel.get("hd").getAsBoolean() ? "-hd" : "") + ".m3u8");
            call.send(200, answer);
        });

        // The week guide: from the day before today (the DVR's day) to five days ahead.
        server.get(V1 + "momo/epg/{id}", call -> {
            JsonObject channel = find(data, call.path("id"));
            if (channel == null || !text(channel, "epg_token").equals(call.param("token"))) {
                call.fail(401, "Invalid EPG token.");
                return;
            }
            JsonArray days = new JsonArray();
            for (int offset = -1; offset <= 5; offset++) {
                LocalDate day = LocalDate.now().plusDays(offset);
                String name = day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
                JsonArray programmes = new JsonArray();
                for (int hour = 0; hour < 24; hour++) {
                    JsonObject programme = new JsonObject();
                    programme.addProperty("day", name);
                    programme.addProperty("startDate", DAY.format(day));
                    programme.addProperty("startTime", String.format("%02d:00:00", hour));
                    programme.addProperty("endTime", String.format("%02d:59:59", hour));
                    programme.addProperty("programName", programme(channel, hour));
                    programmes.add(programme);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("date", DAY.format(day));
                answer.add("programs", programmes);
                days.add(answer);
            }
            call.send(200, days);
        });

        // ---- the streams ----

        // A live playlist: the last three two-second segments; "<id>-hd" is the HD rendition.
        server.get("media/live/{file}", call -> {
            JsonObject channel = served(data, call.path("file"));
            if (channel == null) {
                call.fail(404, "Not found.");
                return;
            }
            // The media sequence is derived from the clock, one step every two seconds, so the
            // playlist window advances as if live. Each of the three segments in this stub is the
            // same sample file, whatever the channel or rendition.
            long sequence = System.currentTimeMillis() / 2000;
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n")
                    .append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
            for (int i = 0; i < 3; i++) playlist.append("#EXTINF:2.0,\n").append(server.url()).append("media/sample.wav\n");
            call.bytes("application/vnd.apple.mpegurl", playlist.toString().getBytes("UTF-8"));
        });

        // The DVR playlist: a live window of the last 24 hours, one segment an hour.
        server.get("media/dvr/{file}", call -> {
            JsonObject channel = served(data, call.path("file"));
            if (channel == null || !channel.get("dvr").getAsBoolean()) {
                call.fail(404, "Not found.");
                return;
            }
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3600\n")
                    .append("#EXT-X-MEDIA-SEQUENCE:").append(System.currentTimeMillis() / 3600000).append('\n');
            // The DVR playlist likewise repeats the one sample file for each of its 24 hour-long
            // segments. Its sequence advances once an hour.
            for (int i = 0; i < DVR_HOURS; i++) playlist.append("#EXTINF:3600.0,\n").append(server.url()).append("media/sample.wav\n");
            call.bytes("application/vnd.apple.mpegurl", playlist.toString().getBytes("UTF-8"));
        });
    }

    private static JsonObject find(JsonObject data, String id) {
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            if (String.valueOf(channel.getAsJsonObject().get("id").getAsInt()).equals(id)) return channel.getAsJsonObject();
        }
        return null;
    }

    /** The DVR stream of a channel: a live playlist whose window is its last 24 hours. */
    private static String dvrStream(BackendServer server, JsonObject channel) {
        return server.url() + "media/dvr/" + channel.get("id").getAsInt() + ".m3u8";
    }

    /** The channel of a stream file ("3.m3u8", "3-hd.m3u8"), if its stream is served. */
    private static JsonObject served(JsonObject data, String file) {
        if (!file.endsWith(".m3u8")) return null;
        String name = file.substring(0, file.length() - 5);
        JsonObject channel = find(data, name.endsWith("-hd") ? name.substring(0, name.length() - 3) : name);
        if (channel == null || !channel.get("stream").getAsBoolean()) return null;
        return name.endsWith("-hd") && !channel.get("hd").getAsBoolean() ? null : channel;
    }

    private static String programme(JsonObject channel, int hour) {
        JsonArray names = channel.getAsJsonArray("programmes");
        return names.get(hour % names.size()).getAsString();
    }

    private static boolean mayWatch(BackendServer server, JsonObject account, JsonObject channel) {
        return channel.get("free").getAsBoolean() || bought(server, account, channel);
    }

    /** Whether the account holds an unexpired Nettv package that has the channel. */
    private static boolean bought(BackendServer server, JsonObject account, JsonObject channel) {
        if (account == null) return false;
        List<JsonObject> purchases = server.state("purchases", ArrayList::new);
        for (JsonElement element : server.data("payments").getAsJsonArray("nettv_packages")) {
            JsonObject nettv = element.getAsJsonObject();
            boolean has = false;
            for (JsonElement held : nettv.getAsJsonArray("channels")) {
                has |= text(held.getAsJsonObject(), "channel_name").equals(text(channel, "name"));
            }
            for (JsonObject purchase : purchases) {
                if (has && purchase.get("account_id").getAsInt() == account.get("id").getAsInt()
                        && purchase.get("package_id").getAsInt() == nettv.get("id").getAsInt()
                        && purchase.get("expiry_date").getAsLong() > System.currentTimeMillis()) return true;
            }
        }
        return false;
    }

    /** A channel as the app's entity.livetv.Channel reads it, for this caller. */
    private static JsonObject channel(BackendServer server, JsonObject account, JsonObject seed) {
        JsonObject channel = new JsonObject();
        channel.addProperty("id", seed.get("id").getAsInt());
        channel.addProperty("name", text(seed, "name"));
        // Every channel gets the same placeholder logo in this stub, whatever the seed data holds.
        channel.addProperty("logo", server.url() + "media/placeholder.png");
        channel.addProperty("category_id", seed.get("category_id").getAsInt());
        channel.addProperty("priority", seed.get("priority").getAsInt());
        channel.addProperty("is_free", seed.get("free").getAsBoolean());
        channel.addProperty("is_bought", bought(server, account, seed));
        channel.addProperty("has_dvr", seed.get("dvr").getAsBoolean());
        channel.addProperty("has_hd", seed.get("hd").getAsBoolean());
        channel.add("price", seed.get("price").deepCopy());
        JsonObject epg = new JsonObject();
        boolean hasEpg = !text(seed, "epg_token").isEmpty();
        epg.addProperty("url", hasEpg ? server.url() + V1 + "epg/" + seed.get("id").getAsInt() : "");
        epg.addProperty("token", text(seed, "epg_token"));
        channel.add("epg", epg);
        return channel;
    }

    private static JsonArray flagged(BackendServer server, JsonObject account, JsonObject data, String flag) {
        JsonArray channels = new JsonArray();
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            if (channel.getAsJsonObject().get(flag).getAsBoolean()) channels.add(channel(server, account, channel.getAsJsonObject()));
        }
        return channels;
    }

    /** A channel as the app's entity.channel.Channel reads it. */
    private static JsonObject momoChannel(BackendServer server, JsonObject seed) {
        String id = String.valueOf(seed.get("id").getAsInt());
        JsonObject channel = new JsonObject();
        channel.addProperty("id", id);
        channel.addProperty("channelName", text(seed, "name"));
        channel.addProperty("description", text(seed, "description"));
        channel.addProperty("logo", server.url() + "media/placeholder.png");
        channel.addProperty("publisher", text(seed, "publisher"));
        channel.addProperty("isPremium", !seed.get("free").getAsBoolean());
        // isFavourite is fixed to false here, whatever the caller may have saved.
        channel.addProperty("isFavourite", false);
        channel.addProperty("dvrAvailable", seed.get("dvr").getAsBoolean());
        channel.addProperty("epgUrl", server.url() + V1 + "momo/epg/" + id);
        channel.addProperty("epgToken", text(seed, "epg_token"));
        channel.addProperty("genreId", String.valueOf(seed.get("category_id").getAsInt()));
        JsonArray links = new JsonArray();
        links.add(link(server.url() + V1 + "momo/channels/" + id, "self"));
        links.add(link(server.url() + V1 + "momo/channels/" + id + "/play", "play"));
        channel.add("linksHATEOAS", links);
        JsonObject country = new JsonObject();
        country.addProperty("countryName", text(seed, "country"));
        channel.add("country", country);
        JsonArray banners = new JsonArray();
        banners.add(server.url() + "media/placeholder.png");
        channel.add("bannerImageList", banners);
        return channel;
    }

    private static JsonObject link(String href, String rel) {
        JsonObject link = new JsonObject();
        link.addProperty("href", href);
        link.addProperty("rel", rel);
        link.addProperty("method", "GET");
        return link;
    }

    /** False, after a 401, unless the newer screens' client name and token are sent. */
    private static boolean client(Call call) throws IOException {
        // Any non-empty client name and token pass this check; their values are never compared
        // with anything.
        if (call.param("client-name") != null && !call.param("client-name").isEmpty()
                && call.param("client-token") != null && !call.param("client-token").isEmpty()) return true;
        call.fail(401, "Unknown client.");
        return false;
    }
}
