/* Stand-in for the AMap SDK's LocationSource (com.amap.api.maps): an app-supplied position source for the map. */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
