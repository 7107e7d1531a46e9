/*
 * Binds the activity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. Every lookup is required, so a missing id or a view of the wrong
 * type makes binding fail, with the quoted field name in the error. unbind works once: the target
 * reference is cleared first, so a second call throws IllegalStateException.
 */
package com.lanvetec.expressuser.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetec.expressuser.R;
import com.lanvetec.expressuser.titlebar.widget.CommonTitleBar;

public class ForgotPassActivity_ViewBinding implements Unbinder {
  private ForgotPassActivity target;

  @UiThread
  public ForgotPassActivity_ViewBinding(ForgotPassActivity target) {
    // Searches the whole window tree, so the content view must already be set for the ids to be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassActivity_ViewBinding(ForgotPassActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view is of
    // another type.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.ivPass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'ivPass'", ImageView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.rlPass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rlPass'", RelativeLayout.class);
    target.ivConfirmPass = Utils.findRequiredViewAsType(source, R.id.iv_confirm_pass, "field 'ivConfirmPass'", ImageView.class);
    target.etConfirmPass = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass, "field 'etConfirmPass'", EditText.class);
    target.rlConfirmPass = Utils.findRequiredViewAsType(source, R.id.rl_confirm_pass, "field 'rlConfirmPass'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call hits the guard above.
    this.target = null;

    // Dropping these references lets the views be collected after unbinding; later reads of these
    // fields see null.
    target.ivPhone = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.ivCode = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.rlCode = null;
    target.ivPass = null;
    target.etPass = null;
    target.rlPass = null;
    target.ivConfirmPass = null;
    target.etConfirmPass = null;
    target.rlConfirmPass = null;
    target.tvNext = null;
    target.tvOk = null;
    target.titleBar = null;
  }
}
