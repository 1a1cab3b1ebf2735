package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that serves the routes the app calls (api/v1/, api/v2/ and the YouTube
 * Data API's youtube/v3/) from the seed data in backend/data.json, and keeps accounts, tokens,
 * OTP codes, push tokens, device pairings and logs in memory for the life of the process.
 *
 * Each feature area registers its routes in a file of its own (StartRoutes, AccountRoutes, ...)
 * and reads its block of the data file with {@link #data(String)}. Run it with
 * {@code BackendServer [port]}; tests start it in-process on a free port with {@link #start(int)}.
 */
public class BackendServer {

    /** Route prefixes of the app's API bases. */
    public static final String V1 = "api/v1/";
    public static final String V2 = "api/v2/";

    /** Handles one request; see {@link Call}. */
    interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private String url;
    private JsonObject data;

    // accounts and sessions, shared by every area
    final List<JsonObject> accounts = new ArrayList<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** The last code sent to each phone number or e-mail address, and what it was sent for. */
    final Map<String, String[]> sentCodes = new HashMap<>();
    /** Everything the app reported: play time, failed-to-load reports, menu clicks. */
    final List<JsonObject> logs = new ArrayList<>();
    private final Map<String, Object> state = new HashMap<>();

    private BackendServer(int port) throws IOException {
        listen(port);
        url = "http://localhost:" + http.getAddress().getPort() + "/";
        load();
        StartRoutes.register(this);
        AccountRoutes.register(this);
        ProfileRoutes.register(this);
        NotificationRoutes.register(this);
        LogRoutes.register(this);
        HomeRoutes.register(this);
        LiveTvRoutes.register(this);
        MovieRoutes.register(this);
        MusicVideoRoutes.register(this);
        MusicRoutes.register(this);
        KaraokeRoutes.register(this);
        TvShowRoutes.register(this);
        NewsRoutes.register(this);
        VotingRoutes.register(this);
        PaymentRoutes.register(this);
        get("media/placeholder.png", call -> call.bytes("image/png", PLACEHOLDER_PNG));
        get("media/sample.wav", call -> call.bytes("audio/wav", SAMPLE_WAV));
    }

    /** Starts a server on the given port (0: a free one) with fresh state from the data file. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + server.url());
    }

    /** The server's root URL, ending in "/"; the app's backend.url. */
    public String url() {
        return url;
    }

    /** Stops listening; the state stays, and {@link #resume()} listens on the same port again. */
    public synchronized void stop() {
        http.stop(0);
    }

    public synchronized void resume() throws IOException {
        listen(http.getAddress().getPort());
    }

    /** The code most recently sent to this phone number or e-mail address, or null. */
    public synchronized String lastCodeSentTo(String recipient) {
        String[] sent = sentCodes.get(recipient);
        return sent == null ? null : sent[0];
    }

    /** What the app has logged so far (each a JSON object with a "kind"). */
    public synchronized List<JsonObject> logs() {
        return new ArrayList<>(logs);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Reads the data file; "{backend}" in it stands for this server's root URL. */
    private void load() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            data = JsonParser.parseString(scanner.next().replace("{backend}", url)).getAsJsonObject();
        }
        for (JsonElement account : data("accounts").getAsJsonArray("accounts")) {
            accounts.add(account.getAsJsonObject().deepCopy());
        }
    }

    /** State that an area keeps under a name of its own, for the life of this server. */
    @SuppressWarnings("unchecked")
    <T> T state(String name, Supplier<T> initial) {
        return (T) state.computeIfAbsent(name, key -> initial.get());
    }

    /** The block of the data file that belongs to an area (its top-level key). */
    JsonObject data(String area) {
        return data.getAsJsonObject(area);
    }

    void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    void put(String path, Handler handler) {
        routes.add(new Route("PUT", path, handler));
    }

    void delete(String path, Handler handler) {
        routes.add(new Route("DELETE", path, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().substring(1).split("/");
        Route best = null;
        Map<String, String> bestVars = null;
        int bestLiterals = -1;
        // HEAD is answered as GET is, without the body (players ask for their streams' headers first)
        String method = "HEAD".equals(exchange.getRequestMethod()) ? "GET" : exchange.getRequestMethod();
        for (Route route : routes) {
            if (!route.method.equals(method) || route.segments.length != segments.length) continue;
            Map<String, String> vars = new HashMap<>();
            int literals = 0;
            boolean matches = true;
            for (int i = 0; i < segments.length && matches; i++) {
                String segment = route.segments[i];
                if (segment.startsWith("{")) vars.put(segment.substring(1, segment.length() - 1), segments[i]);
                else if (segment.equals(segments[i])) literals++;
                else matches = false;
            }
            // a literal segment wins over a path variable (movies/search before movies/{id})
            if (matches && literals > bestLiterals) {
                best = route;
                bestVars = vars;
                bestLiterals = literals;
            }
        }
        Call call = new Call(this, exchange, bestVars);
        try {
            synchronized (this) {
                if (best == null) call.fail(404, "Not found.");
                else best.handler.handle(call);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.fail(500, "Internal server error.");
        } finally {
            exchange.close();
        }
    }

    // ---- accounts and sessions (every area checks the caller through these) ----

    /** A new session token for the account. */
    String newToken(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        return token;
    }

    /** Ends every session of the account (after a password change or a logout). */
    void endSessions(JsonObject account) {
        sessions.values().removeIf(session -> session == account);
    }

    JsonObject findAccount(String field, String value) {
        if (value == null) return null;
        for (JsonObject account : accounts) {
            if (account.has(field) && !account.get(field).isJsonNull()
                    && account.get(field).getAsString().equalsIgnoreCase(value.trim())) return account;
        }
        return null;
    }

    JsonObject newAccount(String type) {
        JsonObject account = new JsonObject();
        int id = 1;
        for (JsonObject other : accounts) id = Math.max(id, other.get("id").getAsInt());
        account.addProperty("id", id + 1);
        account.addProperty("type", type);
        account.addProperty("avatar", url + "media/placeholder.png");
        account.addProperty("balance", 0.0);
        account.addProperty("currency", data("accounts").get("currency").getAsString());
        account.addProperty("premium", false);
        account.addProperty("location", data("accounts").getAsJsonObject("region").get("code").getAsString());
        account.addProperty("created_at", LocalDate.now().toString());
        accounts.add(account);
        return account;
    }

    /**
     * The account as the app's UserData reads it, with a session token; null token: none sent.
     */
    JsonObject userData(JsonObject account, String token) {
        JsonObject region = AccountRoutes.region(this, account);
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.get("id").getAsInt());
        user.addProperty("name", (text(account, "first_name") + " " + text(account, "last_name")).trim());
        user.addProperty("userEmail", text(account, "email"));
        user.addProperty("telephone", text(account, "phone"));
        user.addProperty("avatar", text(account, "avatar"));
        user.addProperty("token", token);
        user.addProperty("balance", account.get("balance").getAsDouble());
        user.addProperty("currencyCode", text(account, "currency"));
        user.addProperty("location", text(account, "location"));
        user.addProperty("countryName", region.get("name").getAsString());
        user.addProperty("createdAt", text(account, "created_at"));
        // a trial runs until the account's trial_expiry (milliseconds); the audio pack is a Geet
        // package of music.subscriptions that hasn't run out
        user.addProperty("isTrial", account.has("trial_expiry")
                && account.get("trial_expiry").getAsLong() > System.currentTimeMillis());
        user.addProperty("isTrialUser", account.has("trial_expiry"));
        user.addProperty("trialDuration", 0);
        user.addProperty("isRecurringPurchased", account.has("recurring") && account.get("recurring").getAsBoolean());
        boolean geet = false;
        for (JsonElement bought : data("music").getAsJsonArray("subscriptions")) {
            JsonObject subscription = bought.getAsJsonObject();
            geet |= subscription.get("account_id").equals(account.get("id"))
                    && subscription.get("expiry_date").getAsLong() > System.currentTimeMillis();
        }
        user.addProperty("hasAudioPackPurchased", geet);
        user.addProperty("notificationCount", NotificationRoutes.newCount(this, account));
        boolean premium = account.get("premium").getAsBoolean();
        JsonObject type = new JsonObject();
        type.addProperty("movies", premium);
        type.addProperty("tracks", premium);
        type.addProperty("all", premium);
        JsonObject userPremium = new JsonObject();
        userPremium.addProperty("premium", premium);
        userPremium.add("type", type);
        user.add("userPremium", userPremium);
        return user;
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The items whose field holds the text, in any case. */
    static JsonArray matching(JsonArray items, String field, String text) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (text(item.getAsJsonObject(), field).toLowerCase().contains(text.trim().toLowerCase())) found.add(item);
        }
        return found;
    }

    /**
     * Sends a six-digit code to a phone number or e-mail address for a purpose ("ntc-register",
     * "email-register", ...): it is printed, as an SMS or mail gateway would deliver it.
     */
    String sendCode(String recipient, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(recipient, new String[]{code, purpose});
        System.out.println((recipient.contains("@") ? "Mail" : "SMS") + " to " + recipient
                + ": your verification code is " + code);
        return code;
    }

    /** True, and the code is used up, when it is the last one sent to the recipient for the purpose. */
    boolean useCode(String recipient, String code, String purpose) {
        String[] sent = sentCodes.get(recipient);
        if (sent == null || code == null || !sent[0].equals(code.trim()) || !sent[1].equals(purpose)) return false;
        sentCodes.remove(recipient);
        return true;
    }

    // ---- media for the image and stream URLs of the seed data ----

    private static final byte[] PLACEHOLDER_PNG = placeholderPng();
    private static final byte[] SAMPLE_WAV = silentWav();

    /** A 320x180 solid grey-blue image. */
    private static byte[] placeholderPng() {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 180; y++) for (int x = 0; x < 320; x++) image.setRGB(x, y, 0x5B7083);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Two seconds of silence: 8 kHz, 16-bit mono PCM in a WAV file. */
    private static byte[] silentWav() {
        int samples = 16000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return wav.array();
    }
}
