/* Stand-in for the AMap SDK's MyLocationStyle (com.amap.api.maps.model): whether the map draws the own-position dot. */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private boolean showMyLocation = true;
    private BitmapDescriptor icon;

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
