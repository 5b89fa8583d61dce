package stubserver;

/**
 * Endpoints of order detail, fees, rating, feedback, violations and other charges.
 */
final class ServiceApi {
    private ServiceApi() {
    }

    static void register(StandInServer server) {
    }
}
