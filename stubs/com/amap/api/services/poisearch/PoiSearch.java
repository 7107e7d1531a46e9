/* Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services.poisearch): keyword search over the
 * stand-in's PlaceList (title or address contains the keyword, within the query's city when given), paged by
 * pageSize/pageNum (pages counted from 1; 0 also means the first page). The answer, code 1000, comes on the main
 * thread. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String ctgr;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // There is no network check here and ctgr is ignored, unlike the SDK, which fails offline
        // and filters by type.
        List<PlaceList.Place> found = PlaceList.search(query.keyword, query.city);
        int size = Math.max(1, query.pageSize);
        int from = (Math.max(1, query.pageNum) - 1) * size;
        final ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            PlaceList.Place p = found.get(i);
            page.add(new PoiItem(new LatLonPoint(p.lat, p.lng), p.title, p.address));
        }
        final PoiResult result = new PoiResult(query, page);
        main.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, 1000);
            }
        });
    }
}
