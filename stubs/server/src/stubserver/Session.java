package stubserver;

/** A member's login session; the app sends JSSID back as "__sk". */
public final class Session {
    public final String jssid;
    public final String accessToken;
    public final String memberId;
    public final long created;

    Session(String jssid, String accessToken, String memberId, long created) {
        this.jssid = jssid;
        this.accessToken = accessToken;
        this.memberId = memberId;
        this.created = created;
    }
}
