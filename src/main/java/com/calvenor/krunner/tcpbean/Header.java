/*
 * Mutable holder for the ten fields of a packet header, filled either all at once, partly, or by
 * setters after the no-arg constructor. Nothing here checks that the length fields agree with each
 * other or with any body; callers must keep them consistent. toString prints every field,
 * including ones that were never set.
 */
package com.calvenor.krunner.tcpbean;

public final class Header {

    private int totallen;
    private int headerLen;
    private int cmdId;
    private int boxversion;
    /**
     * The only 64-bit field; every other field is an int or a short.
     */
    private long boxuin;
    private int sequence;
    private int originalBodyLen;
    /**
     * Compression and encryption ids are shorts, so values above 32767 cannot be stored.
     */
    private short compressAlgorithm;
    private short cryptAlgorithm;
    private int retCode;

    public final int getTotallen() {
        return totallen;
    }

    public final void setTotallen(int totallen) {
        this.totallen = totallen;
    }

    public final int getHeaderLen() {
        return headerLen;
    }

    public final void setHeaderLen(int headerLen) {
        this.headerLen = headerLen;
    }

    public final int getCmdId() {
        return cmdId;
    }

    public final void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public final int getBoxversion() {
        return boxversion;
    }

    public final void setBoxversion(int boxversion) {
        this.boxversion = boxversion;
    }

    public final long getBoxuin() {
        return boxuin;
    }

    public final void setBoxuin(long boxuin) {
        this.boxuin = boxuin;
    }

    public final int getSequence() {
        return sequence;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final int getOriginalBodyLen() {
        return originalBodyLen;
    }

    public final void setOriginalBodyLen(int originalBodyLen) {
        this.originalBodyLen = originalBodyLen;
    }

    public final short getCompressAlgorithm() {
        return compressAlgorithm;
    }

    public final void setCompressAlgorithm(short compressAlgorithm) {
        this.compressAlgorithm = compressAlgorithm;
    }

    public final short getCryptAlgorithm() {
        return cryptAlgorithm;
    }

    public final void setCryptAlgorithm(short cryptAlgorithm) {
        this.cryptAlgorithm = cryptAlgorithm;
    }

    public final int getRetCode() {
        return retCode;
    }

    public final void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * Sets every field, so the header is complete once this returns.
     */
    public Header(int totallen, int headerLen, int cmdId, int boxversion,
                  long boxuin, int sequence, int originalBodyLen, short compressAlgorithm,
                  short cryptAlgorithm, int retCode) {

        this.totallen = totallen;
        this.headerLen = headerLen;
        this.cmdId = cmdId;
        this.boxversion = boxversion;
        this.boxuin = boxuin;
        this.sequence = sequence;
        this.originalBodyLen = originalBodyLen;
        this.compressAlgorithm = compressAlgorithm;
        this.cryptAlgorithm = cryptAlgorithm;
        this.retCode = retCode;
    }

    /**
     * Sets only the first five fields; sequence, originalBodyLen, compressAlgorithm,
     * cryptAlgorithm and retCode keep Java's default of 0 until their setters run.
     */
    public Header(int totallen, int headerLen, int cmdId, int boxversion, long boxuin) {
        this.totallen = totallen;
        this.headerLen = headerLen;
        this.cmdId = cmdId;
        this.boxversion = boxversion;
        this.boxuin = boxuin;
    }

    /**
     * Leaves all ten fields at 0, so every one must be set by its setter before the header is
     * used.
     */
    public Header() {
    }

    @Override
    public String toString() {
        // Prints unset numeric fields as 0, which cannot be told apart from a real value of 0.
        return "Header [totallen=" + totallen + ", headerLen=" + headerLen
                + ", cmdId=" + cmdId + ", boxversion=" + boxversion
                + ", boxuin=" + boxuin + ", sequence=" + sequence
                + ", originalBodyLen=" + originalBodyLen
                + ", compressAlgorithm=" + compressAlgorithm
                + ", cryptAlgorithm=" + cryptAlgorithm + ", retCode=" + retCode
                + "]";
    }

}
