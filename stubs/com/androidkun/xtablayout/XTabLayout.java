/* Stand-in for XTabLayout (com.androidkun.xtablayout): the support library's TabLayout, whose setupWithViewPager
 * builds one tab per page title (rebuilding, not duplicating, on a repeated call) and keeps tab and page in step. */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
