/*
 * Wraps one balance value kept as a String, so callers parse it before arithmetic.
 */
package com.calvenor.krunner.business.beans;

public class CashBalanceContent {
    private String cashBalance;

    public String getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(String cashBalance) {
        this.cashBalance = cashBalance;
    }
}
