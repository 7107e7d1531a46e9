/* Stand-in for the AMap search SDK's DistanceItem (com.amap.api.services.route): the distance from one origin to
 * the destination, in metres. */
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;

    DistanceItem(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
