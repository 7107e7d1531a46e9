/* Stand-in for the AMap search SDK's DrivePath (com.amap.api.services.route): one driving path, here the points
 * from the start through the waypoints to the end, in order. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DrivePath {
    private final List<LatLonPoint> polyline;

    DrivePath(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    /** The path's points, start first and end last. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
