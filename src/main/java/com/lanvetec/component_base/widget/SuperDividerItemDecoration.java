/*
 * getItemOffsets reserves dividerHeight pixels below every child. onDraw then paints a filled
 * rectangle of the Builder's colour into that gap for each child currently attached. Each
 * rectangle spans the list's width minus its left and right padding. The Builder fixes the height
 * and colour once, from the screen density.
 */
package com.lanvetec.component_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line under every row of a vertical list, across the list's width.
 */
public class SuperDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint paint = new Paint();

    public SuperDividerItemDecoration(Builder builder) {
        this.dividerHeight = builder.dividerHeight;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one included, so a line is also drawn under the final
        // row.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and adds translationY, so it moves
            // along with a row while that row is animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }

    /**
     * Holds the divider's look: 1dp (at least 1px), colour #EEEEEE.
     */
    public static class Builder {
        private final int dividerHeight;
        private final int color = 0xFFEEEEEE;

        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // For example, density 2.625 rounds to 3 px. Any density under 0.5 rounds to 0 and is
            // raised to 1.
            dividerHeight = Math.max(1, Math.round(density));
        }
    }
}
