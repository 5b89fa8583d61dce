/*
 * Mutable holder for an auth request's device id, random key and one byte flag; toString prints
 * all three, so keep it away from logs that must not show the key.
 */
package com.calvenor.krunner.tcpbean;

public final class AuthBody {
    private String imei;
    private String random_key;
    /**
     * A byte that stays 0 until setHas_vtc is called; toString prints it as a number, not a
     * character.
     */
    private byte has_vtc;

    public final String getImei() {
        return imei;
    }

    public final void setImei(String imei) {
        this.imei = imei;
    }

    public final String getRandom_key() {
        return random_key;
    }

    public final void setRandom_key(String random_key) {
        this.random_key = random_key;
    }

    public final byte getHas_vtc() {
        return has_vtc;
    }

    public final void setHas_vtc(byte has_vtc) {
        this.has_vtc = has_vtc;
    }

    @Override
    public String toString() {
        return "AuthBody [imei=" + imei + ", random_key=" + random_key
                + ", has_vtc=" + has_vtc + "]";
    }

}
