package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend stand-in: its parameters (query and form fields), headers, path
 * variables and body, the caller's session, and the ways to answer it.
 */
final class Call {

    final BackendServer server;
    private final HttpExchange exchange;
    private final Map<String, String> pathVars;
    private final Map<String, List<String>> params = new HashMap<>();
    private final byte[] body;

    Call(BackendServer server, HttpExchange exchange, Map<String, String> pathVars) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.pathVars = pathVars;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            body = out.toByteArray();
        }
        parse(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
    }

    /** A query or form parameter (the first, if repeated), or null. */
    String param(String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(0);
    }

    /** Every value of a repeated parameter, such as category[]. */
    List<String> params(String name) {
        return params.getOrDefault(name, Collections.emptyList());
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String path(String variable) {
        return pathVars.get(variable);
    }

    JsonObject jsonBody() {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The content of the first file in a multipart body, or null. */
    byte[] uploadedFile() {
        String type = header("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(marker); start >= 0; start = text.indexOf(marker, start + 1)) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + marker, start + 1);
            if (headersEnd < 0 || next < 0) return null;
            if (text.substring(start, headersEnd).contains("filename=")) {
                return text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    // ---- the caller ----

    /** The bearer token sent, or "" for a guest (no token, or "Bearer " with an empty one). */
    String token() {
        String authorization = header("Authorization");
        if (authorization == null) return "";
        return authorization.replaceFirst("(?i)^bearer", "").trim();
    }

    /** The caller's account, or null for a guest or an unknown token. */
    JsonObject account() {
        return server.sessions.get(token());
    }

    /** The caller's account; a guest or an unknown token is answered 401 and gets null. */
    JsonObject requireUser() throws IOException {
        JsonObject account = account();
        if (account != null) return account;
        fail(401, token().isEmpty() ? "Please log in first." : "Your session has expired. Please log in again.");
        return null;
    }

    /** False, after a 401, when a token was sent that isn't a session; guests pass. */
    boolean allowGuest() throws IOException {
        if (token().isEmpty() || account() != null) return true;
        fail(401, "Your session has expired. Please log in again.");
        return false;
    }

    /** False, after a 401, unless the guest-secret-key header holds the app's key. */
    boolean requireGuestKey() throws IOException {
        String key = server.data("start").get("guest_secret_key").getAsString();
        if (key.equals(header("guest-secret-key"))) return allowGuest();
        fail(401, "Invalid guest secret key.");
        return false;
    }

    /** False, after a 422 naming the first one missing, unless every field is given. */
    boolean require(String... fields) throws IOException {
        for (String field : fields) {
            String value = param(field);
            if (value == null || value.trim().isEmpty()) {
                fail(422, "The " + field.replace('_', ' ') + " field is required.");
                return false;
            }
        }
        return true;
    }

    // ---- answers ----

    void send(int status, JsonElement json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(status, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Where an item's media lies, as {stream, link, message}; an item for sale that the caller may
     * not have (a premium account has those of the regular purchase type) is refused with 403 and
     * {stream: null, message: refusal}.
     */
    void sendStream(JsonObject item, String mediaField, boolean forSale, String refusal) throws IOException {
        JsonObject account = account();
        boolean premiumRegular = account != null && account.get("premium").getAsBoolean()
                && BackendServer.text(item, "purchase_type").equals("regular");
        JsonObject answer = new JsonObject();
        if (forSale && !premiumRegular) {
            answer.add("stream", null);
            answer.addProperty("message", refusal);
            send(403, answer);
            return;
        }
        String link = server.url() + item.get(mediaField).getAsString();
        answer.addProperty("stream", link);
        answer.addProperty("link", link);
        answer.addProperty("message", "OK");
        send(200, answer);
    }

    /** 200 with {"success": message, "message": message}. */
    void ok(String message) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("success", message);
        json.addProperty("message", message);
        send(200, json);
    }

    /**
     * An error: {success, message, error} all holding the text (the app's models read one or
     * another of them), and the same text in the "error" and "message" headers that several
     * models show first.
     */
    void fail(int status, String message) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("success", message);
        json.addProperty("message", message);
        json.addProperty("error", message);
        exchange.getResponseHeaders().set("error", message);
        exchange.getResponseHeaders().set("message", message);
        send(status, json);
    }

    void html(String page) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        write(200, page.getBytes(StandardCharsets.UTF_8));
    }

    void bytes(String contentType, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        write(200, content);
    }

    private void write(int status, byte[] content) throws IOException {
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
