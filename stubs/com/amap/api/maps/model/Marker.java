/* Stand-in for the AMap SDK's Marker (com.amap.api.maps.model): a point on the map; the map (AMap) makes it. */
package com.amap.api.maps.model;

public abstract class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;

    protected Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Shows this marker's info window on its map (one at a time). */
    public abstract void showInfoWindow();

    /** Takes this marker (and its info window) off the map. */
    public abstract void remove();
}
