/* Stand-in for XPopup (com.lxj.xpopup): Builder(context).atView(v).asAttachList(...) for a list under a view, and
 * asCustom(popup) to show one's own popup. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context mContext;
        private View mAtView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        /** iconIds are not drawn by this stand-in. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return new AttachListPopupView(mContext, mAtView, data, listener);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
