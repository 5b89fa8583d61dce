package stubserver;

/**
 * Endpoints of charging piles and the charging socket.
 */
final class ChargeApi {
    private ChargeApi() {
    }

    static void register(StandInServer server) {
    }
}
