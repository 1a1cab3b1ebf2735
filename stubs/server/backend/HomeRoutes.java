package backend;

/**
 * The home feed, its genres and pages, the featured banner, the movie and playlist detail pages,
 * and the recently played and favourites (user/app/data). Data: the "home" block.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
    }
}
