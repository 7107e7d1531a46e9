/* Stand-in for the AMap SDK's AMap (com.amap.api.maps): the map model behind a MapView (camera, markers, lines,
 * info window, own-position layer) and its listeners. Camera moves are reported on the main thread. */
package com.amap.api.maps;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    // Before any move the camera looks at the capital, zoom 10.
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10F);
    Location myLocation;
    MyLocationStyle myLocationStyle;
    Marker infoMarker;

    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean destroyed;

    private final LocationSource.OnLocationChangedListener locationListener = location -> {
        myLocation = location;
        AMap.this.view.invalidate();
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.invalidate();
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled) {
            activateLater(source);
        }
    }

    /** true: the map asks its LocationSource for positions (activate, posted); false: deactivate. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            activateLater(locationSource);
        } else {
            myLocation = null;
            if (locationSource != null) {
                locationSource.deactivate();
            }
            view.invalidate();
        }
    }

    private void activateLater(LocationSource source) {
        if (source == null) {
            return;
        }
        // Like a map that starts its location layer once it is ready, after the current setup code.
        main.post(() -> {
            if (!destroyed && myLocationEnabled && locationSource == source) {
                source.activate(locationListener);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options) {
            @Override
            public void showInfoWindow() {
                showInfoWindowOf(this);
            }

            @Override
            public void remove() {
                markers.remove(this);
                if (infoMarker == this) {
                    infoMarker = null;
                    view.setInfoWindow(null);
                }
                view.invalidate();
            }
        };
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options) {
            @Override
            public void remove() {
                polylines.remove(this);
                view.invalidate();
            }
        };
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker, line and the info window (the own-position layer stays). */
    public void clear() {
        markers.clear();
        polylines.clear();
        infoMarker = null;
        view.setInfoWindow(null);
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update);
    }

    /**
     * The SDK's animateCamera moves the camera smoothly over time; here it jumps at once, exactly
     * as moveCamera does, and both listener callbacks are posted together afterwards.
     */
    public void animateCamera(CameraUpdate update) {
        setCamera(update);
    }

    private void setCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        final CameraPosition position = new CameraPosition(target, update.zoom);
        camera = position;
        view.cameraMoved();
        main.post(() -> {
            if (!destroyed && cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
        });
    }

    /** A drag step on the MapView (already on the main thread). */
    void panTo(LatLng target, boolean finished) {
        camera = new CameraPosition(target, camera.zoom);
        view.cameraMoved();
        if (cameraChangeListener != null) {
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(camera);
            } else {
                cameraChangeListener.onCameraChange(camera);
            }
        }
    }

    void click(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    private void showInfoWindowOf(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    window = frame(contents);
                }
            }
        }
        if (window == null) {
            TextView text = new TextView(view.getContext());
            String snippet = marker.getSnippet();
            text.setText(snippet == null ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
            text.setTextColor(Color.BLACK);
            window = frame(text);
        }
        infoMarker = marker;
        view.setInfoWindow(window);
    }

    /** The default info window frame: a white rounded box around the contents. */
    private View frame(View contents) {
        FrameLayout box = new FrameLayout(view.getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(1, 0xFFCCCCCC);
        bg.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        box.setBackground(bg);
        int pad = (int) (8 * view.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(contents);
        return box;
    }

    void destroy() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        myLocationEnabled = false;
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        markers.clear();
        polylines.clear();
        infoMarker = null;
    }
}
