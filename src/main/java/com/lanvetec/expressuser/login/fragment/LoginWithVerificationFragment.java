/*
 * Handles the taps on the phone-entry login screen and the answer of a WeChat login. The hosting
 * LoginActivity, cached in initWidget, holds the shared login state (phone, origin flag, temporary
 * id) and swaps fragments through addFragment. A valid phone with the agreement ticked is stored
 * there and LoginVerificationCode is pushed; other taps open the agreement pages, switch to
 * password login or start WeChat login through the presenter.
 */
package com.lanvetec.expressuser.login.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvetec.component_base.base.mvp.BaseMvpFragment;
import com.lanvetec.expressuser.R;
import com.lanvetec.expressuser.base.App;
import com.lanvetec.expressuser.configmodel.ConfigModel;
import com.lanvetec.expressuser.home.MainActivity;
import com.lanvetec.expressuser.login.LoginActivity;
import com.lanvetec.expressuser.login.entity.LoginEntity;
import com.lanvetec.expressuser.login.mvp.contract.LoginContract;
import com.lanvetec.expressuser.login.mvp.presenter.LoginPresenter;

import java.util.Objects;

/**
 * First login screen: takes the phone number and moves on to code entry, or switches to password
 * or WeChat login. A WeChat account without a bound phone goes on to LoginWithBinderPhone.
 */
public class LoginWithVerificationFragment extends BaseMvpFragment<LoginContract.LoginView, LoginContract.LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.tv_agreement2)
    TextView tvAgreement2;
    @BindView(R.id.tv_agreement4)
    TextView tvAgreement4;
    @BindView(R.id.tv_login_with_password)
    TextView tvLoginWithPassword;
    @BindView(R.id.tv_login_wx)
    TextView tvLoginWx;
    /**
     * Set in initWidget by casting getActivity(), so the fragment must be hosted by LoginActivity;
     * every handler below uses it.
     */
    private LoginActivity mLoginActivity;

    @Override
    public int getContentId() {
        return R.layout.login_fragment_with_verification;
    }

    @Override
    protected void initWidget() {
        mLoginActivity = (LoginActivity) getActivity();
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public LoginContract.LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginContract.LoginView createView() {
        return this;
    }

    /**
     * Nothing to do here; the code request belongs to the next screen.
     */
    @Override
    public void getCodeSuccess() {
    }

    /**
     * Reached only from WeChat login.
     */
    @Override
    public void setData(LoginEntity data) {
        // Any value other than 1, including 0, counts as no bound phone.
        if (data.getBand_mobile() != 1) {
            // The account has no phone yet: bind one with the temporary id from the server.
            mLoginActivity.setTemporary_id(data.getTemporary_id());
            mLoginActivity.addFragment(new LoginWithBinderPhone());
            return;
        }
        showToast("登陆成功");
        // With a non-empty type on the activity the home screen is started before finishing;
        // otherwise finishing returns to whichever screen opened login.
        if (!TextUtils.isEmpty(mLoginActivity.type)) {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
        mLoginActivity.finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.ll_agreement, R.id.tv_agreement2, R.id.tv_agreement4, R.id.tv_login_with_password, R.id.tv_login_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // requireNonNull throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString();
                // Only length and first character are checked: 12345678901 passes, while
                // 1234567890 (ten digits) and 22345678901 fail.
                if (phone.length() == 11 && phone.startsWith("1")) {
                    // The agreement box must be ticked before the phone is stored or the next
                    // screen is pushed.
                    if (cb.isChecked()) {
                        // Phone and origin are stored on the shared activity before the next
                        // fragment is added.
                        mLoginActivity.setPhone(phone);
                        mLoginActivity.setFrom(LoginActivity.FROMLOGIN);
                        // A login code; a bind flow left earlier may have set 2.
                        ConfigModel.CODE_TYPE = 1;
                        // LoginVerificationCode requests the code itself when it is created.
                        mLoginActivity.addFragment(new LoginVerificationCode());
                    } else {
                        showToast("请先阅读并同意用户协议以及隐私政策");
                    }
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.ll_agreement:
                // Tapping anywhere on the row flips the checkbox, so the tick can be set without
                // hitting the small box.
                cb.setChecked(!cb.isChecked());
                break;
            case R.id.tv_agreement2:
                // Opens the web view registered under this ARouter path with the user agreement
                // URL from App.model; the privacy case below does the same with the privacy policy
                // URL.
                ARouter.getInstance()
                        .build("/goodsLaLa/webViewActivity")
                        .withString("url", App.model.getUser_treaty())
                        .navigation();
                break;
            case R.id.tv_agreement4:
                ARouter.getInstance()
                        .build("/goodsLaLa/webViewActivity")
                        .withString("url", App.model.getPrivacy_policy())
                        .navigation();
                break;
            case R.id.tv_login_with_password:
                // Switches to password login through the activity's fragment swap.
                mLoginActivity.addFragment(new LoginWithPassword());
                break;
            case R.id.tv_login_wx:
                // Starts WeChat login; its answer arrives in setData above.
                mPresenter.loginWX();
                break;
            default:
                break;
        }
    }
}
