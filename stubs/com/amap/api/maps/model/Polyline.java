/* Stand-in for the AMap SDK's Polyline (com.amap.api.maps.model): a line drawn on the map; the map (AMap) makes it. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public abstract class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;

    protected Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    /** Takes this line off the map. */
    public abstract void remove();
}
