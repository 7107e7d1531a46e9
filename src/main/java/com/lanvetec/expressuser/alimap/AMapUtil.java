package com.lanvetec.expressuser.alimap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Conversions between the search kit's and the map's coordinate types.
 */
public class AMapUtil {

    /**
     * Returns null for a null point (for example before the first location fix).
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        // Only the two numbers are copied; no coordinate-system conversion happens here.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
