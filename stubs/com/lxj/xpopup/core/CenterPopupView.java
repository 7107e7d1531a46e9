/* Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): a popup whose impl layout is centred over the activity. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addImplView() {
        if (getImplLayoutId() != 0) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) impl.getLayoutParams()).gravity = Gravity.CENTER;
            addView(impl);
        }
    }
}
