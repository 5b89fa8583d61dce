package stubserver;

/**
 * Endpoints of identity and licence audit, uploads, credit and company (official) rent.
 */
final class AuditApi {
    private AuditApi() {
    }

    static void register(StandInServer server) {
    }
}
