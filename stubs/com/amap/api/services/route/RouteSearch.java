/* Stand-in for the AMap search SDK's RouteSearch (com.amap.api.services.route): a driving "route" is the straight
 * legs from the start through the waypoints to the end (one DrivePath). The answer comes on the main thread:
 * code 1000, or 1901 (invalid parameters) with no result when the start or the end is missing. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedByPoints;
        final List<List<LatLonPoint>> avoidPolygons;
        final String avoidRoad;

        /**
         * This stub stores mode, avoidPolygons and avoidRoad but never reads them, so no strategy
         * changes and no areas or roads are avoided. The SDK applies all three.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result;
        final int code;
        FromAndTo ft = query == null ? null : query.fromAndTo;
        if (ft == null || ft.from == null || ft.to == null) {
            result = null;
            code = 1901;
        } else {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(ft.from);
            if (query.passedByPoints != null) {
                points.addAll(query.passedByPoints);
            }
            points.add(ft.to);
            // There is always exactly one path of straight legs here, where the SDK can return
            // several driving paths, each with steps, distance and duration.
            result = new DriveRouteResult(Collections.singletonList(new DrivePath(points)), ft.from, ft.to);
            code = 1000;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, code);
            }
        });
    }
}
