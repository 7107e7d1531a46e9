/* Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup view that, on its first show(), inflates
 * getImplLayoutId() into itself and calls onCreate() once, then shows itself over the activity in a Dialog. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    private Dialog mDialog;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, right after the impl layout has been inflated into this view. */
    protected void onCreate() {
    }

    /** Adds the inflated impl layout to this view; subclasses place it. */
    protected void addImplView() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    public BasePopupView show() {
        if (!mCreated) {
            mCreated = true;
            addImplView();
            onCreate();
        }
        if (mDialog == null) {
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        mDialog.show();
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
