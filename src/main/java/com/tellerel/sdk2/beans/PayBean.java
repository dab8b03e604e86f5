/*
 * Carries an order to the channel under the channel's own field names. Each setter returns this
 * for chaining, and Gson writes the fields under these names.
 */
package com.tellerel.sdk2.beans;

/**
 * One order for the channel's payment. amount is in yuan, as text.
 */
public class PayBean {
    private String cpOrderId;
    private String serverId;
    /**
     * Yuan as text, with one decimal kept. Per the tests, 650 cents is sent as "6.5" and 600 as
     * "6.0".
     */
    private String amount;
    private String charid;
    private String extinfo;

    public PayBean setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    public PayBean setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public PayBean setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public PayBean setCharid(String charid) {
        this.charid = charid;
        return this;
    }

    public PayBean setExtinfo(String extinfo) {
        this.extinfo = extinfo;
        return this;
    }
}
