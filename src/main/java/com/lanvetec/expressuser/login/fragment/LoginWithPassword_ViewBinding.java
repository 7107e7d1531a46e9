/*
 * Fills fourteen view fields of a LoginWithPassword fragment from a root view and routes nine of
 * them to its onClick through debounced listeners. The constructor is the only entry point; a
 * lookup that throws ends it, leaving later fields unset. unbind reverses the work: it nulls the
 * fragment's fields, then detaches each listener through the views kept in this object, and may
 * run only once.
 */
package com.lanvetec.expressuser.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetec.expressuser.R;

/**
 * Binds the LoginWithPassword views and sends their clicks to onClick; each lookup throws if the
 * id is missing or the view has another type.
 */
public class LoginWithPassword_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null means already unbound.
   */
  private LoginWithPassword target;

  /**
   * Copies of the nine clickable views, kept here because unbind nulls the fragment's own fields
   * before it detaches the listeners.
   */
  private View ivBackView;
  private View tvForgotView;
  private View tvLoginView;
  private View tvAgreementView;
  private View tvAgreement2View;
  private View tvAgreement4View;
  private View llAgreementView;
  private View tvLoginCodeView;
  private View tvLoginWxView;

  /**
   * There is no one-argument form; source is the view the fragment inflated, and every id is
   * searched under it.
   */
  @UiThread
  public LoginWithPassword_ViewBinding(final LoginWithPassword target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first as plain View and then cast, so the same object serves the
    // typed field, the saved copy and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier click from any of
    // its listeners has been processed, then passes the view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivPass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'ivPass'", ImageView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot, "field 'tvForgot' and method 'onClick'");
    target.tvForgot = Utils.castView(view, R.id.tv_forgot, "field 'tvForgot'", TextView.class);
    tvForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is only bound; it gets no click listener from this class.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "field 'mTvAgreement2' and method 'onClick'");
    target.mTvAgreement2 = Utils.castView(view, R.id.tv_agreement2, "field 'mTvAgreement2'", TextView.class);
    tvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement4, "field 'mTvAgreement4' and method 'onClick'");
    target.mTvAgreement4 = Utils.castView(view, R.id.tv_agreement4, "field 'mTvAgreement4'", TextView.class);
    tvAgreement4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement row gets a listener of its own, apart from the ones on the agreement texts.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'mLlAgreement' and method 'onClick'");
    target.mLlAgreement = Utils.castView(view, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tvLoginCode' and method 'onClick'");
    target.tvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'tvLoginCode'", TextView.class);
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup; only once it succeeds is the binding complete.
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "field 'tvLoginWx' and method 'onClick'");
    target.tvLoginWx = Utils.castView(view, R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
    tvLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is nulled.
    LoginWithPassword target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listeners below stay reachable through the views saved in this
    // object.
    target.ivBack = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.ivPass = null;
    target.etPass = null;
    target.tvForgot = null;
    target.tvLogin = null;
    target.cb = null;
    target.tvAgreement = null;
    target.mTvAgreement2 = null;
    target.mTvAgreement4 = null;
    target.mLlAgreement = null;
    target.tvLoginCode = null;
    target.tvLoginWx = null;

    // Detaching the listeners drops their references to the target.
    ivBackView.setOnClickListener(null);
    // The saved copy is dropped only after its listener was removed, and the same pair of steps
    // repeats for each of the nine views.
    ivBackView = null;
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;
    tvAgreement4View.setOnClickListener(null);
    tvAgreement4View = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    tvLoginWxView.setOnClickListener(null);
    tvLoginWxView = null;
  }
}
