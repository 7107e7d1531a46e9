package com.lanvetec.expressuser.home.entity;

/**
 * Answer of the order confirmation (Order 1008). Both amounts are decimal strings, read with
 * BigDecimal.
 */
public class ConfirmOrderResult {

    private String order_sn;
    /**
     * The amounts stay strings so they are never rounded through a double before BigDecimal reads
     * them.
     */
    private String money;
    private String user_money;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getMoney() {
        return money;
    }

    public String getUser_money() {
        return user_money;
    }
}
