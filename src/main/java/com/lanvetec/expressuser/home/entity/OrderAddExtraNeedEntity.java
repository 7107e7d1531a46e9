package com.lanvetec.expressuser.home.entity;

/**
 * Answer of saving the extra needs (Order 1006): the new order amount.
 */
public class OrderAddExtraNeedEntity {

    /**
     * The new amount, as a string. It is null if the answer has no money key.
     */
    private String money;

    public String getMoney() {
        return money;
    }
}
