package backend;

/**
 * Live TV: channels, streams, EPG and DVR, for both channel screens. Data: the "livetv" block.
 */
final class LiveTvRoutes {

    private LiveTvRoutes() {
    }

    static void register(BackendServer server) {
    }
}
