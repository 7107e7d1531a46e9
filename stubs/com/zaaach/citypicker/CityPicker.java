/* Stand-in for CityPicker (com.zaaach.citypicker): a dialog with a "locate" row and the hot cities. Tapping a city
 * calls onPick(row, city) and closes it; back, outside or "取消" calls onCancel; the locate row calls onLocate until
 * locateComplete(city, 132) - sent through a new from(activity) - fills it in, after which it picks that city. */
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CityPicker {

    private static final int LOCATE_SUCCESS = 132;
    /** The picker showing for each activity, so that locateComplete on a new from(activity) reaches it. */
    private static final Map<FragmentActivity, CityPicker> SHOWING = new WeakHashMap<>();

    private final FragmentActivity mActivity;
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mListener;
    private LocatedCity mLocatedCity;
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mRowAdapter;
    private AlertDialog mDialog;

    private CityPicker(FragmentActivity activity) {
        mActivity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /** The picker's animations are not played by this stand-in. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities == null ? new ArrayList<HotCity>() : hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        mRows.clear();
        mRows.add("定位城市：点击定位");
        // Only the hot cities are listed here, whereas CityPicker also lists every city under
        // index letters and offers a search box.
        for (HotCity city : mHotCities) {
            mRows.add(city.getName());
        }
        mRowAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mRows);
        ListView listView = new ListView(mActivity);
        listView.setAdapter(mRowAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("选择城市")
                .setView(listView)
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .create();
        mDialog.setOnCancelListener(dialog -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        mDialog.setOnDismissListener(dialog -> SHOWING.remove(mActivity));
        SHOWING.put(mActivity, this);
        mDialog.show();
    }

    private void onRowClick(int position) {
        if (position == 0 && mLocatedCity == null) {
            mRows.set(0, "定位城市：正在定位...");
            mRowAdapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.onLocate();
            }
            return;
        }
        City city = position == 0 ? mLocatedCity : mHotCities.get(position - 1);
        mDialog.dismiss();
        if (mListener != null) {
            mListener.onPick(position, city);
        }
    }

    /** Shows the located city (state 132 = located) in the picker showing for this activity, if any. */
    public void locateComplete(LocatedCity city, int state) {
        CityPicker showing = SHOWING.get(mActivity);
        if (showing == null) {
            return;
        }
        if (state == LOCATE_SUCCESS && city != null) {
            showing.mLocatedCity = city;
            showing.mRows.set(0, "定位城市：" + city.getName());
        } else {
            showing.mLocatedCity = null;
            showing.mRows.set(0, "定位城市：定位失败，点击重试");
        }
        showing.mRowAdapter.notifyDataSetChanged();
    }
}
