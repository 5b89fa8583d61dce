/*
 * Holds one page of wallet trades together with the balance figures shown above them, all behind
 * getters and setters with no logic. The trade list covers this page only while total counts every
 * trade, so 20 shown of a total of 45 leaves 25 on later pages.
 */
package com.calvenor.krunner.business.beans;

import java.util.List;

/**
 * One page of the wallet's trades, with the balances shown above them.
 */
public class TradeBean {
    /**
     * The cash balance is text while the invoice and deposit totals are doubles, so it needs a
     * parse before any arithmetic with them.
     */
    private String cashBalance;
    private double invoiceAmt;
    private double pledgeTotalAmt;
    /**
     * Number of trades over all pages.
     */
    private int total;
    /**
     * Not initialised, so it is null until set or filled.
     */
    private List<Trade> trade;

    public String getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(String cashBalance) {
        this.cashBalance = cashBalance;
    }

    public double getInvoiceAmt() {
        return invoiceAmt;
    }

    public void setInvoiceAmt(double invoiceAmt) {
        this.invoiceAmt = invoiceAmt;
    }

    public double getPledgeTotalAmt() {
        return pledgeTotalAmt;
    }

    public void setPledgeTotalAmt(double pledgeTotalAmt) {
        this.pledgeTotalAmt = pledgeTotalAmt;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Trade> getTrade() {
        return trade;
    }

    public void setTrade(List<Trade> trade) {
        this.trade = trade;
    }

    /**
     * One wallet movement: tradeAmt is signed yuan (recharge positive, payment negative).
     */
    public static class Trade {
        private String tradeId;
        private String tradeType_Text;
        /**
         * Signed, so summing a page's tradeAmt values gives its net change, e.g. +100 and -30 give
         * +70.
         */
        private double tradeAmt;
        private long tradeTime;
        private String descr;

        public String getTradeId() {
            return tradeId;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public String getTradeType_Text() {
            return tradeType_Text;
        }

        public void setTradeType_Text(String tradeType_Text) {
            this.tradeType_Text = tradeType_Text;
        }

        public double getTradeAmt() {
            return tradeAmt;
        }

        public void setTradeAmt(double tradeAmt) {
            this.tradeAmt = tradeAmt;
        }

        public long getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(long tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }
    }
}
