package com.lanvetec.expressuser.configmodel.entity;

/**
 * Answer of the configuration request (Utils 1004): the service phone and the addresses of the
 * agreement and help pages shown in the web view.
 */
public class ConfigurationEntity {

    /**
     * Field names match the answer's JSON keys; a renamed field stays null when parsed.
     */
    private String tel;
    private String user_treaty;
    private String privacy_policy;
    private String consign_agreement;
    private String about_us;
    private String server_terms;
    private String customer_center;
    private String safe_note;
    private String recharge_note;

    public String getTel() {
        return tel;
    }

    public String getUser_treaty() {
        return user_treaty;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public String getConsign_agreement() {
        return consign_agreement;
    }

    public String getAbout_us() {
        return about_us;
    }

    public String getServer_terms() {
        return server_terms;
    }

    public String getCustomer_center() {
        return customer_center;
    }

    public String getSafe_note() {
        return safe_note;
    }

    public String getRecharge_note() {
        return recharge_note;
    }
}
