/*
 * Describes one deposit kind: its status and amount, plus a list of payable levels, each with its
 * own order, day span and the amount still due.
 */
package com.calvenor.krunner.business.beans;

import java.util.List;

/**
 * A deposit kind with its payable levels.
 */
public class PledgeType {
    /**
     * 1 paid, 2 refund pending.
     */
    public int pledgeStatus;
    public double pledgeAmt;
    /**
     * Not initialised here, so it stays null until set or filled.
     */
    public List<Info> infos;

    public List<Info> getInfos() {
        return infos;
    }

    public void setInfos(List<Info> infos) {
        this.infos = infos;
    }

    public static class Info {
        /**
         * True when this level may be paid.
         */
        public boolean pledgeStatus;
        public int sortIndex;
        public double pledgeAmt;
        public int pledgeDay;
        /**
         * What is still due to reach this level.
         */
        public double paymentAmt;
    }
}
