/*
 * Runs a two-step password reset. First the user requests a verification code for a phone number
 * and submits the code. After that the phone and code rows are swapped for new-password rows, and
 * submitting those sends phone, code and both passwords to the presenter. The presenter calls back
 * stepVerification to switch the layout and stepModify to close the screen. Phone and code live in
 * fields between the two steps, and the countdown started by the code button is cancelled when the
 * activity is destroyed.
 */
package com.lanvetec.expressuser.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvetec.component_base.base.mvp.BaseMvpAcitivity;
import com.lanvetec.expressuser.R;
import com.lanvetec.expressuser.login.mvp.contract.LoginContract;
import com.lanvetec.expressuser.login.mvp.presenter.ForgetAndModifyPresenter;
import com.lanvetec.expressuser.login.util.CountDownUtil;
import com.lanvetec.expressuser.titlebar.widget.CommonTitleBar;

public class ForgotPassActivity extends BaseMvpAcitivity<LoginContract.ForgetAndModifyView, LoginContract.ForgetAndModifyPresenter> implements LoginContract.ForgetAndModifyView {
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.iv_pass)
    ImageView ivPass;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.rl_pass)
    RelativeLayout rlPass;
    @BindView(R.id.iv_confirm_pass)
    ImageView ivConfirmPass;
    @BindView(R.id.et_confirm_pass)
    EditText etConfirmPass;
    @BindView(R.id.rl_confirm_pass)
    RelativeLayout rlConfirmPass;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    protected void initWidget() {
        // Starts on step one, with the password rows and OK button hidden until verification
        // succeeds.
        rlPass.setVisibility(View.GONE);
        rlConfirmPass.setVisibility(View.GONE);
        tvOk.setVisibility(View.GONE);
        // An optional "title" extra replaces the title bar text; without it the layout's title is
        // kept.
        String title = getIntent().getStringExtra("title");
        if (title != null)
            titleBar.getCenterTextView().setText(title);
    }

    @Override
    protected void processLogic() {
        titleBar.setListener((view, action, extra) -> finish());
        tvGetCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString();
            // The input passes when it is 11 characters long and starts with 1; anything else
            // shows a toast and requests no code.
            if (phone.length() != 11 || !phone.startsWith("1")) {
                showToast("手机号码格式不正确");
                return;
            }
            // The timer is kept so onDestroy can cancel it, and the stored phone is the one used
            // by the later verification and modify calls.
            mCountDownTimer = CountDownUtil.getInstance().countDownTimer(tvGetCode, "获取验证码");
            this.phone = phone;
            mPresenter.getCode(phone, 3);
        });
        tvNext.setOnClickListener(v -> {
            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();
            // The phone field is only checked for emptiness; verification uses the phone stored
            // when the code was requested, or the entered one if no code was requested here.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                showToast("请先输入验证码");
                return;
            }
            if (this.phone == null) {
                this.phone = phone;
            }
            // Overwritten on each press, so a retried code replaces the earlier one.
            this.code = code;
            mPresenter.verification(this.phone, this.code);
        });
        // Only emptiness and equality of the passwords are checked; phone and code come from the
        // fields stored in step one, not from the now hidden inputs.
        tvOk.setOnClickListener(v -> {
            String pass = etPass.getText().toString();
            String confirmPass = etConfirmPass.getText().toString();
            if (TextUtils.isEmpty(pass)) {
                showToast("请输入新密码");
                return;
            }
            if (!pass.equals(confirmPass)) {
                showToast("两次输入密码不一致");
                return;
            }
            this.newPass = pass;
            this.confirmPass = confirmPass;
            mPresenter.modify(phone, code, newPass, confirmPass);
        });
    }

    @Override
    public int getContentId() {
        return R.layout.activity_forgot_pass;
    }

    /**
     * Switches from step one's views to step two's; nothing on this screen switches back.
     */
    private void switchLayout() {
        rlPass.setVisibility(View.VISIBLE);
        rlConfirmPass.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);
        rlPhone.setVisibility(View.GONE);
        rlCode.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);

    }

    @Override
    public LoginContract.ForgetAndModifyPresenter createPresenter() {
        return new ForgetAndModifyPresenter();
    }

    @Override
    public LoginContract.ForgetAndModifyView createView() {
        return this;
    }

    /**
     * Called by the presenter once the code has been accepted.
     */
    @Override
    public void stepVerification() {
        switchLayout();
    }

    /**
     * Called by the presenter after the password change succeeds.
     */
    @Override
    public void stepModify() {
        finish();
    }

    /**
     * Null until a code is requested or verification is first attempted, which is the case the
     * next-button handler checks.
     */
    private String phone;
    private String code;
    private String newPass;
    private String confirmPass;


    private CountDownTimer mCountDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested on this screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
