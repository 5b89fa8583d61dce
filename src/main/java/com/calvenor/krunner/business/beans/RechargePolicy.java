/*
 * Holds one recharge offer as private fields behind getters and setters, together with a local
 * selection flag.
 */
package com.calvenor.krunner.business.beans;

/**
 * A recharge card: pay payAmount yuan, get gitAmout yuan extra.
 */
public class RechargePolicy {
    /**
     * Offer id as an int, apart from the two yuan amounts below.
     */
    private int rechargePolicyId;
    private double payAmount;
    private double gitAmout;
    /**
     * Selection state on screen, not server data.
     */
    private boolean click;

    public int getRechargePolicyId() {
        return rechargePolicyId;
    }

    public void setRechargePolicyId(int rechargePolicyId) {
        this.rechargePolicyId = rechargePolicyId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getGitAmout() {
        return gitAmout;
    }

    public void setGitAmout(double gitAmout) {
        this.gitAmout = gitAmout;
    }

    /**
     * Defaults to false, so a fresh offer starts unselected until setClick(true) is called.
     */
    public boolean getClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
