package backend;

/**
 * Movies: lists, sorting filters (generals), categories, search and streams. Data: the "movies" block.
 */
final class MovieRoutes {

    private MovieRoutes() {
    }

    static void register(BackendServer server) {
    }
}
