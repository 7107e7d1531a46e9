/* Stand-in for the AMap search SDK's RideRouteResult (com.amap.api.services.route): the result type of a ride
 * route search, which the app never starts (it only appears in RouteSearch.OnRouteSearchListener). */
package com.amap.api.services.route;

public class RideRouteResult {
    private RideRouteResult() {
    }
}
