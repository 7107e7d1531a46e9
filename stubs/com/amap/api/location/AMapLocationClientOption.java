/* Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location): locating mode and the
 * interval between fixes. */
package com.amap.api.location;

public class AMapLocationClientOption {
    /** Locating modes (the SDK spells this one so). */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
