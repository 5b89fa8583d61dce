package stubserver;

/**
 * Endpoints of the older versions' /kr-is/app/<servlet> requests.
 */
final class OldApi {
    private OldApi() {
    }

    static void register(StandInServer server) {
    }
}
