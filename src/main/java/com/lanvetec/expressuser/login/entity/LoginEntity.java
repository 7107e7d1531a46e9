package com.lanvetec.expressuser.login.entity;

/**
 * Login response holding the token and the flags that pick the next screen. Only set_pwd is read
 * here; a value other than 1 (no password yet) routes to the set-password fragment. Fields default
 * to null or 0 until set.
 */
public class LoginEntity {

    /**
     * access_token
     * temporary_id
     * band_mobile
     * set_pwd
     * user_id
     */
    private String access_token;
    private String temporary_id;
    private int band_mobile;
    private int set_pwd;
    private String user_id;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getTemporary_id() {
        return temporary_id;
    }

    public void setTemporary_id(String temporary_id) {
        this.temporary_id = temporary_id;
    }

    public int getBand_mobile() {
        return band_mobile;
    }

    public void setBand_mobile(int band_mobile) {
        this.band_mobile = band_mobile;
    }

    public int getSet_pwd() {
        return set_pwd;
    }

    public void setSet_pwd(int set_pwd) {
        this.set_pwd = set_pwd;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
