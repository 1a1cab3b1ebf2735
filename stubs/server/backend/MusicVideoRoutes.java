package backend;

/**
 * Music videos: lists, pages, playlists, search and streams. Data: the "musicvideos" block.
 */
final class MusicVideoRoutes {

    private MusicVideoRoutes() {
    }

    static void register(BackendServer server) {
    }
}
