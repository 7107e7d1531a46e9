/*
 * The builder writes straight into the fields of one private instance. create calls build, which
 * makes the PopupWindow from those fields. showAtLocation then optionally lowers the alpha of the
 * host activity's window before showing the popup. The dismiss listener sets that alpha back to 1
 * and forgets the window, so each dim is undone when that showing ends. showAtLocation must follow
 * create, because mPopupWindow is only assigned in build.
 */
package com.lanvetec.component_base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with {@link PopupWindowBuilder}. A tap outside or Back closes it; with
 * enableBackgroundDark the activity behind is dimmed to the given alpha while it shows.
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mIsBackgroundDark;
    private float mBackgroundDarkValue = 0.7f;
    /**
     * -1 means no animation style was chosen, and build then leaves the PopupWindow's own default
     * in place.
     */
    private int mAnimationStyle = -1;
    private PopupWindow mPopupWindow;
    /**
     * The window whose alpha was lowered, kept so the dismiss listener restores that same window;
     * it is null while nothing is dimmed.
     */
    private Window mDimmedWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // The fourth argument, true, makes the popup focusable. The content view and size come
        // from whatever the builder set, and the size is WRAP_CONTENT in both directions if size
        // was never called.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undo the dim. setWindowAlpha returns early when no window was dimmed, so a popup
                // without enableBackgroundDark is unaffected.
                setWindowAlpha(1f);
                mDimmedWindow = null;
            }
        });
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The activity is looked up first from the builder's context, then from the anchor's
        // context. If neither leads to an Activity, nothing is dimmed but the popup still shows.
        if (mIsBackgroundDark) {
            Activity activity = findActivity(mContext);
            if (activity == null) {
                activity = findActivity(parent.getContext());
            }
            if (activity != null) {
                mDimmedWindow = activity.getWindow();
                setWindowAlpha(mBackgroundDarkValue);
            }
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Does nothing before create or when the popup is already closed.
     */
    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        if (mDimmedWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = mDimmedWindow.getAttributes();
        params.alpha = alpha;
        mDimmedWindow.setAttributes(params);
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around an activity, until it meets an
     * Activity. It returns null once a base context is not a ContextWrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Setters may be called in any order before create. All of them write into the single
     * CustomPopWindow made in the constructor, which create returns.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow mPopWindow;

        public PopupWindowBuilder(Context context) {
            mPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mPopWindow.mIsBackgroundDark = dark;
            return this;
        }

        /**
         * Alpha of the activity behind the popup, 0 (black) to 1 (unchanged).
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mPopWindow.mBackgroundDarkValue = alpha;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        /**
         * Width and height in px, or MATCH_PARENT (-1) / WRAP_CONTENT (-2).
         */
        public PopupWindowBuilder size(int width, int height) {
            mPopWindow.mWidth = width;
            mPopWindow.mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            return mPopWindow.build();
        }
    }
}
