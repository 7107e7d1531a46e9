/*
 * Assigns the activity's title bar and voucher list fields from views looked up by id under a root
 * view, and nulls them again in unbind; a lookup throws if the id is missing or the view has
 * another type.
 */
package com.lanvetec.expressuser.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetec.expressuser.R;
import com.lanvetec.expressuser.titlebar.widget.CommonTitleBar;

/**
 * Binds the title bar and the voucher list of VouchersCanUseActivity.
 */
public class VouchersCanUseActivity_ViewBinding implements Unbinder {
  private VouchersCanUseActivity target;

  @UiThread
  public VouchersCanUseActivity_ViewBinding(VouchersCanUseActivity target) {
    // The window's decor view is the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VouchersCanUseActivity_ViewBinding(VouchersCanUseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersCanUseActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the null check above.
    this.target = null;

    target.titleBar = null;
    target.rvList = null;
  }
}
