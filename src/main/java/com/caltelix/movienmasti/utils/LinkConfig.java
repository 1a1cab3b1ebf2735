package com.caltelix.movienmasti.utils;

/**
 * Constants shared by the whole app: the backend's base address, the HTTP codes the models
 * branch on, request codes, user types, payment product names and the error texts shown to the
 * user.
 *
 * The backend's address is a setting: the system property {@code backend.url} (or the
 * environment variable {@code BACKEND_URL}), by default this machine.
 */
public class LinkConfig {

    /** Root of the backend, always ending in "/". */
    public static final String BACKEND_URL = backendUrl();

    /** Base of the main API; the app also builds page and redirect links on it. */
    public static final String BASE_URL = BACKEND_URL + "api/v1/";
    /** Base of the home feed, payment credentials and the bank payments. */
    public static final String HOME_BASE_URL = BACKEND_URL + "api/v2/";
    /** Base of the YouTube Data API routes (youtube/v3/...). */
    public static final String YOUTUBE_BASE_URL = BACKEND_URL;

    // HTTP status codes that the models branch on
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ALREADY_REGISTER = 202;
    public static final int CODE_ALREADY_REGISTER_NTC_NUMBER_IN_NETTV = 203;
    public static final int CODE_NO_CONTENT_AVAILABLE = 404;
    public static final int CODE_NOT_IN_NTC_NETWORK = 406;
    public static final int CODE_INVALID_TOKEN = 400;

    // Activity request codes
    public static final int ESEWA_REQUEST_CODE_PAYMENT = 200;
    public static final int FONEPAY_REQUEST_CODE = 300;

    // Reasons sent with a failed-to-load report
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_SERVER_DIED = 2;
    public static final int MEDIA_ERROR_IO = 3;
    public static final int MEDIA_ERROR_MALFORMED = 4;
    public static final int MEDIA_ERROR_UNSUPPORTED = 5;
    public static final int MEDIA_ERROR_TIMED_OUT = 6;

    // User types, and the login types and providers sent to the server
    public static final String LOGIN_GUEST = "guest";
    public static final String LOGIN_NORMAL = "normal";
    public static final String LOGIN_SOCIAL = "social";
    public static final String LOGIN_FACEBOOK = "facebook";
    public static final String LOGIN_GOOGLE = "google";
    public static final String LOGIN_NTC = "ntc";
    public static final String LOGIN_VALIDATE = "validate";
    public static final String LOGIN_NETTV = "nettv";
    public static final String LOGIN_BOX = "box";
    public static final String LOGIN_SMARTCELL = "smartcell";

    public static final String GUEST_SECRET_KEY = "guest-secret";
    public static final String SECRET_KEY = "app-secret";
    public static final String APP = "mnm";
    public static final String APP_NAME = "Movies and Music";
    public static final String SHARED_PREFERENCES = "app_preferences";
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String API_KEY = "youtube-api-key";
    public static final String FACEBOOK_NATIVE_ADS_ANDROID = "native-ad-placement";

    // Payment products and the eSewa callback
    public static final String ESEWA_CALLBACK_URL = BASE_URL + "payment/esewa/callback";
    public static final String ESEWA_PRODUCT_PACKAGE = "Package: ";
    public static final String ESEWA_PRODUCT_MOVIE = "Movie: ";
    public static final String ESEWA_PRODUCT_MUSIC_VIDEOS = "Music video: ";
    public static final String ESEWA_PRODUCT_KARAOKE = "Karaoke: ";
    public static final String ESEWA_PRODUCT_KOSELI = "Koseli: ";
    public static final String ESEWA_PRODUCT_NAME = "Wallet top-up";
    public static final String ESEWA_PRODUCT_ID = "topup";

    // Texts shown for failures
    public static final String ERROR_CONNECT_EXCEPTION = "Could not connect to the server. Please try again.";
    public static final String ERROR_HTTP_EXCEPTION = "The server could not handle the request.";
    public static final String ERROR_SOCKET_TIMEOUT_EXCEPTION = "The server took too long to answer. Please try again.";
    public static final String ERROR_UNKNOWN_HOST_EXCEPTION = "No internet connection.";
    public static final String ERROR_INTERNAL_SERVER_EXCEPTION = "Something went wrong on the server. Please try again later.";
    public static final String ERROR_DATA_COULD_NOTBE_FETCHED = "The data could not be fetched.";
    public static final String ERROR_JSON_MALFORMED_EXCEPTION = "The server sent data the app could not read.";
    public static final String ERROR_NOT_FOUND_EXCEPTION = "Not found.";

    /** Set while a genre is picked on the home page. */
    public static boolean GENRE_CLICKED = false;
    /** Set by the channel player so that the channel list refreshes its previous channel. */
    public static boolean updatePreviousChannel = false;

    public static String getNotificationTopic() {
        return "android";
    }

    public static String getEsewaMerchantId() {
        return "esewa-merchant";
    }

    public static String getEsewaMerchantSecretKey() {
        return "esewa-secret";
    }

    public static String getEsewaEnvironment() {
        return "test";
    }

    private static String backendUrl() {
        String url = System.getProperty("backend.url");
        if (url == null || url.isEmpty()) url = System.getenv("BACKEND_URL");
        if (url == null || url.isEmpty()) url = "http://localhost:8080/";
        return url.endsWith("/") ? url : url + "/";
    }
}
