package stubserver;

/**
 * Endpoints of wallet, trades, recharge, pay password and deposit.
 */
final class WalletApi {
    private WalletApi() {
    }

    static void register(StandInServer server) {
    }
}
