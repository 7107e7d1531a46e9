/*
 * Draws one driving route on the map and can move the camera to show it. routePoints turns the
 * path's polyline into map coordinates each time it is needed. addToMap draws the line only when
 * there are at least two points, and it records every marker and the line so removeFromMap can
 * take them off. The node-icon and colour setters only affect later addToMap calls.
 * calculateDistance is a static haversine distance that uses none of the instance state.
 */
package com.lanvetec.expressuser.alimap;

import android.content.Context;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.lanvetec.expressuser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving path on the map: the line of the path, start and end markers and, when node icons
 * are visible, a marker at each through point. removeFromMap takes off what addToMap drew.
 */
public class DrivingRouteOverlay {

    private static final int COLOR_ROUTE = 0xFF3A82F7;
    /**
     * The path carries no traffic status, so a colourful line shows every part as clear (green).
     */
    private static final int COLOR_CLEAR_TRAFFIC = 0xFF2EB82E;
    /**
     * Mean Earth radius in metres, used by calculateDistance.
     */
    private static final double EARTH_RADIUS = 6371000;

    private final Context context;
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint startPoint;
    private final LatLonPoint endPoint;
    private final List<LatLonPoint> throughPoints;
    /**
     * Holds every marker addToMap adds, so removeFromMap can take each one off.
     */
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = path;
        this.startPoint = start;
        this.endPoint = end;
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        List<LatLng> points = routePoints();
        // A line needs at least two points. With one point or none, no polyline is added.
        if (points.size() > 1) {
            float density = context.getResources().getDisplayMetrics().density;
            polyline = aMap.addPolyline(new PolylineOptions()
                    .addAll(points)
                    .color(colorfulLine ? COLOR_CLEAR_TRAFFIC : COLOR_ROUTE)
                    .width(6 * density));
        }
        if (startPoint != null) {
            markers.add(aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(startPoint))
                    .title("起点")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_start))));
        }
        if (endPoint != null) {
            markers.add(aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(endPoint))
                    .title("终点")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_end))));
        }
        // Through points use the default azure pin rather than a drawable resource.
        if (nodeIconVisible && throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions()
                        .position(AMapUtil.convertToLatLng(point))
                        .title("途经点")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Clearing the list and nulling the line makes a second removeFromMap call do nothing.
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /**
     * Centres the camera on the route and zooms so that the whole route fits the screen width with
     * a margin.
     */
    public void zoomToSpan() {
        List<LatLng> points = routePoints();
        if (points.isEmpty()) {
            return;
        }
        // Each bound starts at the opposite extreme, so the first point sets all four.
        double south = 90, north = -90, west = 180, east = -180;
        for (LatLng p : points) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        // Takes the larger of the latitude and longitude extents, in degrees, and widens it by 1.5
        // to leave a margin.
        double span = Math.max(north - south, east - west) * 1.5;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double widthDp = metrics.widthPixels / metrics.density;
        // At zoom z the world (360 degrees) is 256 * 2^z dp wide.
        double zoom = Math.log(360 * widthDp / (256 * span)) / Math.log(2);
        // The zoom is kept within 3 to 17. For example, a 1080 px screen at density 3 is 360 dp
        // wide; with a span of 0.1 degrees the ratio is 360*360/(256*0.1) = 5062.5, so zoom is
        // about 12.31. A single-point route has a span of 0, the log becomes infinite, and the
        // clamp gives 17.
        zoom = Math.max(3, Math.min(17, zoom));
        LatLng centre = new LatLng((south + north) / 2, (west + east) / 2);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, (float) zoom));
    }

    /**
     * Great-circle distance in metres.
     */
    public static float calculateDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        // Haversine: a is the squared half-chord between the points. For two points one degree of
        // latitude apart on the same meridian, a is about 7.6e-5, and the result is about 111195
        // m.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /**
     * Rebuilt from drivePath on every call. A null path or a null polyline gives an empty list.
     */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        if (drivePath != null && drivePath.getPolyline() != null) {
            for (LatLonPoint point : drivePath.getPolyline()) {
                points.add(AMapUtil.convertToLatLng(point));
            }
        }
        return points;
    }
}
