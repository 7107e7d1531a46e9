package com.lanvetec.expressuser.mine.entity;

/**
 * The user's profile (Member 1005). sex is the display text ("男"/"女").
 */
public class MineEntity {

    private String nick_name;
    private String real_name;
    private String id_num;
    private String avatar;
    private String sex;
    private String mobile;

    public String getNick_name() {
        return nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getId_num() {
        return id_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }
}
