/* Stand-in for the AMap search SDK's WalkRouteResult (com.amap.api.services.route): the result type of a walk
 * route search, which the app never starts (it only appears in RouteSearch.OnRouteSearchListener). */
package com.amap.api.services.route;

public class WalkRouteResult {
    private WalkRouteResult() {
    }
}
