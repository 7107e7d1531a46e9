/* Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): a position fix with its error code
 * (0 = ok) and the province, city and district of the place. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** Location type of a satellite fix. */
    static final int LOCATION_TYPE_GPS = 1;

    private final int errorCode;
    private final String errorInfo;
    private final int locationType;
    private final String province;
    private final String city;
    private final String district;

    AMapLocation(double latitude, double longitude, float accuracy, String province, String city, String district) {
        super("gps");
        setLatitude(latitude);
        setLongitude(longitude);
        setAccuracy(accuracy);
        setTime(System.currentTimeMillis());
        errorCode = 0;
        errorInfo = "success";
        locationType = LOCATION_TYPE_GPS;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        locationType = 0;
        province = null;
        city = null;
        district = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
