package com.lanvetec.expressuser.home.entity;

/**
 * One extra need (Order 1005). idCheck is the tick on the choosing screen, not sent by the server.
 */
public class OrderExtraNeedEntity {

    private String id;
    private String title;
    private String desc;
    /**
     * Each parsed item starts false, so a tick lives only on the object it was set on.
     */
    private boolean idCheck;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isIdCheck() {
        return idCheck;
    }

    public void setIdCheck(boolean idCheck) {
        this.idCheck = idCheck;
    }
}
