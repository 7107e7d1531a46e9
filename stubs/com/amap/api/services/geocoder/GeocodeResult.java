/* Stand-in for the AMap search SDK's GeocodeResult (com.amap.api.services.geocoder): the result type of an
 * address-to-point search, which the app never starts (it only appears in the listener). */
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
