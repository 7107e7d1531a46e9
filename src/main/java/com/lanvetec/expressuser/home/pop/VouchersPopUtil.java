/*
 * Fetches a page of vouchers through OrderModel and, when any come back, shows them in a
 * full-screen popup centred on the given anchor view. The popup's claim button sends the ids of
 * all listed vouchers back in one request. One shared instance holds the popup and the last
 * fetched list between init and the button handlers. The popup is built only inside the fetch
 * callback, and the close and claim handlers act on the popup created there.
 */
package com.lanvetec.expressuser.home.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvetec.component_base.widget.CustomPopWindow;
import com.lanvetec.expressuser.R;
import com.lanvetec.expressuser.home.adapter.VouchersPopAdapter;
import com.lanvetec.expressuser.home.entity.VouchersCenterEntity;
import com.lanvetec.expressuser.home.mvp.OrderModel;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.List;

public class VouchersPopUtil {
    public static VouchersPopUtil instance = null;

    private VouchersPopUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static VouchersPopUtil getInstance() {
        if (instance == null) {
            instance = new VouchersPopUtil();
        }
        return instance;
    }

    CustomPopWindow popWindow;

    /**
     * Inflates the view and wires both buttons at once, then requests the vouchers; the popup is
     * created and shown only in the asynchronous success callback, and only for a non-empty list,
     * so init shows nothing when no vouchers are returned.
     */
    public void init(Context context, View layoutPopup) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_vouchers, null);
        RecyclerView rlVouchers = contentView.findViewById(R.id.rl_vouchers);
        rlVouchers.setLayoutManager(new LinearLayoutManager(context));
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> {
            popWindow.dissmiss();
        });
        ImageView ivGet = contentView.findViewById(R.id.iv_get);
        ivGet.setOnClickListener(view -> {
            // For a non-empty list the ids are joined with a comma after each one, e.g. ids 5 and
            // 8 give "5,8,", and the popup closes only once that request succeeds; with no list or
            // an empty one it just closes.
            if (list != null && list.size() > 0) {
                String data = "";
                for (VouchersCenterEntity vouchersCenterEntity : list) {
                    data += vouchersCenterEntity.getId() + ",";
                }
                OrderModel.getInstance().getVouchers(data, new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        popWindow.dissmiss();
                    }
                });
            }else {
                popWindow.dissmiss();
            }
        });
        OrderModel.getInstance().vouchersCenter("1", 1, 10, new SimpleCallBack<List<VouchersCenterEntity>>() {
            @Override
            public void onSuccess(List<VouchersCenterEntity> vouchers) {
                // Kept so the claim button sends exactly the vouchers that were displayed.
                list = vouchers;
                VouchersPopAdapter vouchersPopAdapter = new VouchersPopAdapter(vouchers);
                rlVouchers.setAdapter(vouchersPopAdapter);
                if (vouchers.size() > 0) {
                    popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                            .setView(contentView)
                            .enableBackgroundDark(true)
                            .setBgDarkAlpha(0.3f)
                            .setAnimationStyle(R.style.pop_bottom_anim)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            .create()
                            .showAtLocation(layoutPopup, Gravity.CENTER, 0, 0);
                }
            }
        });
    }
    List<VouchersCenterEntity> list;
}
