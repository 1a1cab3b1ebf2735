package backend;

/**
 * Online news, public awareness and e-learning. Data: the "news" block.
 */
final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(BackendServer server) {
    }
}
