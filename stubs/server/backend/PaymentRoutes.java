package backend;

/**
 * Packages and payments: packages, payment credentials, purchases and verifications (which answer unpaid), wallet, coupon, koseli, in-app cards and purchased items. Data: the "payments" block.
 */
final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register(BackendServer server) {
    }
}
