/*
 * Holds a price breakdown as read from the server; amounts stay strings and nothing is computed
 * here.
 */
package com.lanvetec.expressuser.home.entity;

import java.util.List;

/**
 * Price breakdown of an order (Order 1007 / 1015): total, mileage text, note and the rows.
 */
public class PriceDetailEntity {

    private String city;
    private String money;
    private String desc;
    private String note;
    /**
     * Rows in server order; null if the answer carries no list.
     */
    private List<DetailBean> list;

    public String getCity() {
        return city;
    }

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }

    public String getNote() {
        return note;
    }

    public List<DetailBean> getList() {
        return list;
    }

    /**
     * One breakdown row: a charge title and its amount text, shown as they arrive.
     */
    public static class DetailBean {
        private String title;
        private String money;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }
    }
}
