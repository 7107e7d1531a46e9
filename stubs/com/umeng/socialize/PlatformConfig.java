/* Stand-in for Umeng share's PlatformConfig (com.umeng.socialize): keeps the WeChat app id and secret. */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String appId, String secret) {
        weixinId = appId;
        weixinSecret = secret;
    }
}
