package com.lanvetec.expressuser.home.entity;

import java.util.List;

/**
 * One car type: a page of the car banners on the home and charges screens (the banner hands it
 * back as the page model) and the price rows of that car in child.
 */
public class AppointCarTypeEntity {

    /**
     * These fields are filled only by JSON parsing and have no setters. Any key missing from the
     * answer leaves its field null.
     */
    private String id;
    private String title;
    /**
     * load, spec and volume stay text as sent and are never parsed into numbers.
     */
    private String load;
    private String spec;
    private String volume;
    private String img_url;
    private String added;
    private List<ChildBean> child;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLoad() {
        return load;
    }

    public String getSpec() {
        return spec;
    }

    public String getVolume() {
        return volume;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAdded() {
        return added;
    }

    /**
     * This is null, not empty, when the answer has no child key.
     */
    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * One price row: the money is shown followed by its unit.
     */
    public static class ChildBean {
        private String title;
        private String money;
        private String unit;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getUnit() {
            return unit;
        }
    }
}
