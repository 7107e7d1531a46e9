package com.lanvetec.expressuser.configmodel.entity;

/**
 * Answer of the update check (Utils 1003). status "0" means the installed version is current; any
 * other value offers version, the APK address url and the release notes desc.
 */
public class UpdateEntity {

    /**
     * A string, so it is compared with "0", not the number 0.
     */
    private String status;
    private String version;
    private String url;
    private String desc;

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
