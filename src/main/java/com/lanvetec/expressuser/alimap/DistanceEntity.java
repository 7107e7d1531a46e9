package com.lanvetec.expressuser.alimap;

import java.util.List;

/**
 * Answer of the driving-route web service read by DistanceUtil: status "1" is success, and the
 * first path's distance is in metres, as a decimal string.
 */
public class DistanceEntity {

    /**
     * A string, so it is compared with "1", not the number 1.
     */
    private String status;
    private RouteBean route;

    public String getStatus() {
        return status;
    }

    public RouteBean getRoute() {
        return route;
    }

    public static class RouteBean {
        /**
         * May be null or empty, so it needs checking before the first path is taken.
         */
        private List<PathsBean> paths;

        public List<PathsBean> getPaths() {
            return paths;
        }

        public static class PathsBean {
            private String distance;

            public String getDistance() {
                return distance;
            }
        }
    }
}
