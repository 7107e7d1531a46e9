package com.lanvetec.expressuser.callback;

import com.amap.api.location.AMapLocation;

/**
 * Receives the location fix found by AliMapUtil.
 */
public interface MapCallback {
    void callback(AMapLocation location);
}
