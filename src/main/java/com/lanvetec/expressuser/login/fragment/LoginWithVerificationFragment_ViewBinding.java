/*
 * Fills nine view fields of a LoginWithVerificationFragment from its inflated root and routes
 * seven of them to the fragment's onClick through debounced listeners. The clickable views are
 * also saved here, because unbind nulls the fragment's fields first and still needs the views to
 * remove their listeners. A lookup that throws ends the constructor, leaving later fields unset.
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
 * Binds the LoginWithVerificationFragment views and sends their clicks to onClick; each lookup
 * throws if the id is missing or the view has another type.
 */
public class LoginWithVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private LoginWithVerificationFragment target;

  /**
   * One saved view per id in the fragment's OnClick list, in the same order.
   */
  private View ivBackView;
  private View tvGetCodeView;
  private View llAgreementView;
  private View tvAgreement2View;
  private View tvAgreement4View;
  private View tvLoginWithPasswordView;
  private View tvLoginWxView;

  /**
   * Only a two-argument form exists; the fragment passes the root view it inflated, and ids are
   * searched beneath it.
   */
  @UiThread
  public LoginWithVerificationFragment_ViewBinding(final LoginWithVerificationFragment target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and onClick, so a missing id reports what depended on
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before an earlier click has been
    // handled, then forwards the view to onClick, where the switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field needs only its reference; onClick reads its text.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox has no listener of its own; the agreement row below toggles it in onClick.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onClick'");
    target.llAgreement = Utils.castView(view, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "field 'tvAgreement2' and method 'onClick'");
    target.tvAgreement2 = Utils.castView(view, R.id.tv_agreement2, "field 'tvAgreement2'", TextView.class);
    tvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement4, "field 'tvAgreement4' and method 'onClick'");
    target.tvAgreement4 = Utils.castView(view, R.id.tv_agreement4, "field 'tvAgreement4'", TextView.class);
    tvAgreement4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_with_password, "field 'tvLoginWithPassword' and method 'onClick'");
    target.tvLoginWithPassword = Utils.castView(view, R.id.tv_login_with_password, "field 'tvLoginWithPassword'", TextView.class);
    tvLoginWithPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // WeChat login button; the last lookup, after which all fields are set.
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
    // Copied to a local so clearing can go on after this.target is nulled.
    LoginWithVerificationFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared while target is still held in the local copy.
    target.ivBack = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.cb = null;
    target.llAgreement = null;
    target.tvAgreement2 = null;
    target.tvAgreement4 = null;
    target.tvLoginWithPassword = null;
    target.tvLoginWx = null;

    // Detaching the listeners drops their references to the target.
    ivBackView.setOnClickListener(null);
    // Listener removal must come before nulling the saved view, or the call would throw a
    // NullPointerException.
    ivBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;
    tvAgreement4View.setOnClickListener(null);
    tvAgreement4View = null;
    tvLoginWithPasswordView.setOnClickListener(null);
    tvLoginWithPasswordView = null;
    tvLoginWxView.setOnClickListener(null);
    tvLoginWxView = null;
  }
}
