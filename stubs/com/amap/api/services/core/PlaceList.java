/* The AMap stand-ins' data (not an SDK class): a small list of places in 晋城市, 太原市 and 长治市 (山西省) that
 * keyword search, reverse geocoding and the located city are answered from, and the great-circle distance they
 * all use. The first place is the default device position (AMapLocationClient). The searches and the location
 * answer only while the device has a connected network (online). */
package com.amap.api.services.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {
    public static final class Place {
        public final String title;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String township;
        public final double lat;
        public final double lng;

        Place(String title, String address, String city, String district, String township, double lat, double lng) {
            this.title = title;
            this.address = address;
            this.province = "山西省";
            this.city = city;
            this.district = district;
            this.township = township;
            this.lat = lat;
            this.lng = lng;
        }

        /** The full address a reverse geocode answers, e.g. 山西省晋城市城区西街街道凤台西街2号晋城市人民政府. */
        public String formatAddress() {
            return province + city + district + township + address + title;
        }
    }

    private static final List<Place> PLACES = Collections.unmodifiableList(build());

    private PlaceList() {
    }

    private static List<Place> build() {
        List<Place> places = new ArrayList<>();
        // 晋城市
        places.add(new Place("晋城市人民政府", "凤台西街2号", "晋城市", "城区", "西街街道", 35.490620, 112.841050));
        places.add(new Place("晋城市人民医院", "文昌东街456号", "晋城市", "城区", "东街街道", 35.495230, 112.860810));
        places.add(new Place("晋城广场", "泽州路与凤台街交叉口", "晋城市", "城区", "南街街道", 35.488210, 112.852040));
        places.add(new Place("兰花城购物中心", "泽州路1288号", "晋城市", "城区", "南街街道", 35.483540, 112.849820));
        places.add(new Place("白马寺山森林公园", "白马寺山路1号", "晋城市", "城区", "北街街道", 35.510470, 112.847030));
        places.add(new Place("晋城市第一中学", "新市西街800号", "晋城市", "城区", "西上庄街道", 35.500060, 112.832010));
        places.add(new Place("晋城汽车东站", "凤台东街2699号", "晋城市", "城区", "钟家庄街道", 35.499020, 112.885130));
        places.add(new Place("晋城站", "站前路1号", "晋城市", "城区", "北石店镇", 35.526040, 112.872450));
        places.add(new Place("矿区公园", "矿区路66号", "晋城市", "城区", "矿区街道", 35.476010, 112.837020));
        places.add(new Place("泽州县人民政府", "泽州大道1号", "晋城市", "泽州县", "南村镇", 35.447030, 112.880110));
        places.add(new Place("晋城东站", "高铁大道1号", "晋城市", "泽州县", "金村镇", 35.442520, 112.919540));
        places.add(new Place("珏山风景区", "珏山路8号", "晋城市", "泽州县", "金村镇", 35.432030, 112.950070));
        places.add(new Place("巴公工业园区", "巴公大街18号", "晋城市", "泽州县", "巴公镇", 35.600120, 112.835060));
        places.add(new Place("高平市人民政府", "长平西街9号", "晋城市", "高平市", "东城街道", 35.798040, 112.923010));
        places.add(new Place("皇城相府", "皇城村1号", "晋城市", "阳城县", "北留镇", 35.500210, 112.533050));
        places.add(new Place("陵川县人民政府", "崇文街18号", "晋城市", "陵川县", "崇文镇", 35.775020, 113.280040));
        // 太原市
        places.add(new Place("太原市人民政府", "新建路69号", "太原市", "杏花岭区", "鼓楼街道", 37.873050, 112.562080));
        places.add(new Place("五一广场", "五一路1号", "太原市", "杏花岭区", "鼓楼街道", 37.868030, 112.570010));
        places.add(new Place("龙潭公园", "新建北路88号", "太原市", "杏花岭区", "坝陵桥街道", 37.883020, 112.564070));
        places.add(new Place("柳巷步行街", "柳巷北路10号", "太原市", "迎泽区", "柳巷街道", 37.870080, 112.565030));
        places.add(new Place("迎泽公园", "迎泽大街289号", "太原市", "迎泽区", "迎泽街道", 37.859020, 112.558010));
        places.add(new Place("太原站", "迎泽大街1号", "太原市", "迎泽区", "庙前街道", 37.856010, 112.584020));
        places.add(new Place("太原南站", "太榆路南站路1号", "太原市", "小店区", "北营街道", 37.793740, 112.595520));
        places.add(new Place("山西大学", "坞城路92号", "太原市", "小店区", "坞城街道", 37.800510, 112.582030));
        places.add(new Place("太原万象城", "长风街与体育路交叉口", "太原市", "小店区", "亲贤街道", 37.831020, 112.564050));
        places.add(new Place("太原武宿国际机场", "机场路1号", "太原市", "小店区", "小店街道", 37.754010, 112.627060));
        places.add(new Place("山西博物院", "滨河西路北段13号", "太原市", "万柏林区", "漪汾街道", 37.883050, 112.529020));
        places.add(new Place("晋祠博物馆", "晋祠路1号", "太原市", "晋源区", "晋祠镇", 37.710030, 112.438010));
        places.add(new Place("尖草坪区人民政府", "迎新街11号", "太原市", "尖草坪区", "尖草坪街道", 37.940020, 112.487030));
        // 长治市
        places.add(new Place("长治市人民政府", "英雄中路1号", "长治市", "潞州区", "英雄中路街道", 36.195010, 113.117020));
        places.add(new Place("长治站", "站前路2号", "长治市", "潞州区", "太行东街街道", 36.188030, 113.123040));
        places.add(new Place("八一广场", "英雄南路6号", "长治市", "潞州区", "英雄南路街道", 36.196020, 113.115010));
        places.add(new Place("太行公园", "太行西街99号", "长治市", "潞州区", "西街街道", 36.201050, 113.108020));
        places.add(new Place("长治王村机场", "机场路8号", "长治市", "潞州区", "大辛庄镇", 36.245010, 113.125030));
        return places;
    }

    /** Whether the device has a connected network, as the SDK's lookups need. */
    public static boolean online(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static List<Place> all() {
        return PLACES;
    }

    /** The listed place nearest to the point. */
    public static Place nearest(double lat, double lng) {
        // The search never stops at a distance limit, so any point, however far away, gets some
        // listed place. The SDK's reverse geocoding describes the point itself.
        Place best = PLACES.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Places whose title or address contains the keyword, in the city when one is given (in list order). */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String k = keyword.trim();
        boolean anyCity = city == null || city.trim().isEmpty();
        for (Place p : PLACES) {
            // The city test only checks whether the city name starts with the given text, so 晋城
            // matches 晋城市. The SDK's search also accepts city codes, which match nothing here.
            if (!anyCity && !p.city.startsWith(city.trim())) {
                continue;
            }
            // Only a keyword found word for word in the title or address counts. For example, 公园
            // with city 晋城市 finds 白马寺山森林公园 and 矿区公园, and with no city it also finds 龙潭公园, 迎泽公园 and
            // 太行公园.
            if (p.title.contains(k) || p.address.contains(k)) {
                found.add(p);
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
