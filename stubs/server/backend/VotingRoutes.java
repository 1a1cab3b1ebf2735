package backend;

/**
 * Voting: contests, contestants, episodes, and its payment verifications (which answer unpaid). Data: the "voting" block.
 */
final class VotingRoutes {

    private VotingRoutes() {
    }

    static void register(BackendServer server) {
    }
}
