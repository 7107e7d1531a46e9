/* Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager): lays items out in rows of at most
 * setMaxViewsInRow(n) items (a grid of n columns). */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class ChipsLayoutManager extends GridLayoutManager {

    private ChipsLayoutManager(Context context, int maxViewsInRow) {
        super(context, maxViewsInRow);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private int mMaxViewsInRow = 1;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setMaxViewsInRow(int maxViewsInRow) {
            mMaxViewsInRow = maxViewsInRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(mContext, mMaxViewsInRow);
        }
    }
}
