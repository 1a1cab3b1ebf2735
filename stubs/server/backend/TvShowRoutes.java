package backend;

/**
 * TV shows (vod) and the YouTube Data API routes (youtube/v3/playlists and playlistItems, at the server's root). Data: the "tvshows" block.
 */
final class TvShowRoutes {

    private TvShowRoutes() {
    }

    static void register(BackendServer server) {
    }
}
