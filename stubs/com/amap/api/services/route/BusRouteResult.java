/* Stand-in for the AMap search SDK's BusRouteResult (com.amap.api.services.route): the result type of a bus
 * route search, which the app never starts (it only appears in RouteSearch.OnRouteSearchListener). */
package com.amap.api.services.route;

public class BusRouteResult {
    private BusRouteResult() {
    }
}
