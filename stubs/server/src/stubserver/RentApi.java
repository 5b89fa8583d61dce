package stubserver;

/**
 * Endpoints of hourly, daily and long-term rent, orders, payments of orders, and the car-control socket.
 */
final class RentApi {
    private RentApi() {
    }

    static void register(StandInServer server) {
    }
}
