/* Stand-in for the AMap search SDK's DistanceSearch (com.amap.api.services.route): the great-circle distance in
 * metres from each origin to the destination, whatever the type. The answer, code 1000, comes on the main
 * thread (1901, invalid parameters, with no result when origins or destination are missing). */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        List<LatLonPoint> origins;
        LatLonPoint destination;
        int type;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final DistanceResult result;
        final int code;
        if (query.origins == null || query.destination == null) {
            result = null;
            code = 1901;
        } else {
            List<DistanceItem> items = new ArrayList<>();
            LatLonPoint d = query.destination;
            for (LatLonPoint o : query.origins) {
                // Roads never enter the result: each item is the straight line on a sphere of
                // radius 6371008.8 m. The SDK's driving type measures along roads instead.
                items.add(new DistanceItem((float) PlaceList.distance(o.getLatitude(), o.getLongitude(),
                        d.getLatitude(), d.getLongitude())));
            }
            result = new DistanceResult(items);
            code = 1000;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onDistanceSearched(result, code);
            }
        });
    }
}
