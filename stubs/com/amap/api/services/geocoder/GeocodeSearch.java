/* Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services.geocoder): reverse geocoding from the
 * stand-in's PlaceList. The answer (the nearest place's address, code 1000) comes on the main thread; with no
 * network it is code 1804 and no result. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        if (!PlaceList.online(context)) {
            main.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(null, 1804);
                }
            });
            return;
        }
        LatLonPoint point = query.getPoint();
        // Gives the nearest listed place at any distance; the query's radius and coordinate type,
        // which the SDK uses, are ignored here.
        PlaceList.Place p = PlaceList.nearest(point.getLatitude(), point.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress(p.formatAddress(), p.province, p.city, p.district, p.township));
        main.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
