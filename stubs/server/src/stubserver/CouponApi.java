package stubserver;

/**
 * Endpoints of coupons, invite, trips and invoices.
 */
final class CouponApi {
    private CouponApi() {
    }

    static void register(StandInServer server) {
    }
}
