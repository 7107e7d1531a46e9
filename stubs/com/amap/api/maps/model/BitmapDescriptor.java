/* Stand-in for the AMap SDK's BitmapDescriptor (com.amap.api.maps.model): a marker icon (bitmap, resource or hue),
 * kept with the marker; the stand-in MapView draws every marker as a dot. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resId, float hue) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.hue = hue;
    }
}
