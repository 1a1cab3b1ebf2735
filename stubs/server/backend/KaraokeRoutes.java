package backend;

/**
 * Karaoke: lists, search and streams. Data: the "karaoke" block.
 */
final class KaraokeRoutes {

    private KaraokeRoutes() {
    }

    static void register(BackendServer server) {
    }
}
