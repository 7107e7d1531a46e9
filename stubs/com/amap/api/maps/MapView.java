/* Stand-in for the AMap SDK's MapView (com.amap.api.maps): a plain map renderer. It draws a background, lines,
 * markers as dots and the own-position dot, holds the info window, and turns a finger drag into a camera pan
 * (onCameraChangeFinish on release) and a tap into onMapClick. getMap() works before onCreate. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Unlike the SDK's MapView, no map tiles are drawn, only a flat background colour under the lines
 * and dots. The only gestures are a one-finger pan and a tap, so pinch zoom, rotation and fling,
 * which the SDK offers, do nothing here.
 */
public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private View infoWindow;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.zoom")) {
            map.camera = new CameraPosition(new LatLng(savedInstanceState.getDouble("amap.lat"),
                    savedInstanceState.getDouble("amap.lng")), savedInstanceState.getFloat("amap.zoom"));
            cameraMoved();
        }
    }

    /** Nothing to resume or pause: this renderer holds no tiles, sensors or threads. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
        setInfoWindow(null);
        invalidate();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap.lat", map.camera.target.latitude);
        outState.putDouble("amap.lng", map.camera.target.longitude);
        outState.putFloat("amap.zoom", map.camera.zoom);
    }

    // ---- rendering ----

    /** Degrees of longitude per pixel at the camera zoom (256 dp world at zoom 0). */
    private double degreesPerPixel() {
        return 360.0 / (256.0 * density * Math.pow(2, map.camera.zoom));
    }

    private double latScale() {
        return Math.max(0.05, Math.cos(Math.toRadians(map.camera.target.latitude)));
    }

    private float screenX(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.camera.target.longitude) / degreesPerPixel());
    }

    /**
     * Latitude maps linearly here, scaled by the cosine of the camera latitude, instead of through
     * the Mercator projection the SDK uses. Points far north or south of the centre therefore land
     * off where the SDK would draw them.
     */
    private float screenY(LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - map.camera.target.latitude) / (degreesPerPixel() * latScale()));
    }

    private LatLng toLatLng(float x, float y) {
        double d = degreesPerPixel();
        return new LatLng(map.camera.target.latitude - (y - getHeight() / 2.0) * d * latScale(),
                map.camera.target.longitude + (x - getWidth() / 2.0) * d);
    }

    void cameraMoved() {
        requestLayout();
        invalidate();
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && map.infoMarker != null && map.infoMarker.getPosition() != null) {
            LatLng p = map.infoMarker.getPosition();
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int x = (int) screenX(p) - w / 2;
            int y = (int) (screenY(p) - 12 * density) - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : map.polylines) {
            List<LatLng> points = line.getPoints();
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                LatLng p = points.get(i);
                if (i == 0) {
                    path.moveTo(screenX(p), screenY(p));
                } else {
                    path.lineTo(screenX(p), screenY(p));
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // Each marker is drawn as the same white-ringed red dot, whatever icon its options name,
        // where the SDK draws the marker's icon.
        for (Marker marker : map.markers) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(screenX(p), screenY(p), 7 * density, paint);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(screenX(p), screenY(p), 5 * density, paint);
        }
        Location me = map.myLocation;
        if (me != null && (map.myLocationStyle == null || map.myLocationStyle.isMyLocationShowing())) {
            LatLng p = new LatLng(me.getLatitude(), me.getLongitude());
            paint.setColor(Color.WHITE);
            canvas.drawCircle(screenX(p), screenY(p), 8 * density, paint);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(screenX(p), screenY(p), 6 * density, paint);
        }
    }

    // ---- gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    pan(event.getX(), event.getY(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    pan(event.getX(), event.getY(), true);
                } else {
                    map.click(toLatLng(event.getX(), event.getY()));
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    pan(lastX, lastY, true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Moves the centre so the map follows the finger (content moves with it, the centre the other way). */
    private void pan(float x, float y, boolean finished) {
        double d = degreesPerPixel();
        LatLng t = map.camera.target;
        double lat = t.latitude + (y - lastY) * d * latScale();
        double lng = t.longitude - (x - lastX) * d;
        lat = Math.max(-85, Math.min(85, lat));
        if (lng > 180) {
            lng -= 360;
        } else if (lng < -180) {
            lng += 360;
        }
        lastX = x;
        lastY = y;
        map.panTo(new LatLng(lat, lng), finished);
    }
}
