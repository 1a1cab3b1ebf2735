package backend;

/**
 * Music: audio home, categories, details, tracks, search, packages, user playlists, and FM. Data: the "music" block.
 */
final class MusicRoutes {

    private MusicRoutes() {
    }

    static void register(BackendServer server) {
    }
}
