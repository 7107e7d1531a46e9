/* Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): the device's positioning.
 * Here the "GPS" is a setting, setDevicePosition(lat, lng) (default: the first place of the stand-in's PlaceList);
 * province, city and district come from the nearest listed place. Once started it delivers a fix on the main
 * thread at once and then every interval until stopLocation/onDestroy; with no network each fix fails (error code
 * 4). */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

public class AMapLocationClient {
    private static volatile double deviceLat = PlaceList.all().get(0).lat;
    private static volatile double deviceLng = PlaceList.all().get(0).lng;

    /** Sets where this device is (for runs and tests). */
    public static void setDevicePosition(double lat, double lng) {
        deviceLat = lat;
        deviceLng = lng;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            double lat = deviceLat;
            double lng = deviceLng;
            PlaceList.Place place = PlaceList.nearest(lat, lng);
            AMapLocation location = PlaceList.online(context)
                    ? new AMapLocation(lat, lng, 10F, place.province, place.city, place.district)
                    : new AMapLocation(4, "网络连接异常");
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (started && option.interval > 0) {
                main.postDelayed(this, option.interval);
            }
        }
    };

    private final Context context;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Only the interval of an option is read here; the SDK's option also carries settings such as
     * one-shot locating, which this stub lacks.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        if (destroyed || started) {
            return;
        }
        started = true;
        main.post(fix);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }
}
