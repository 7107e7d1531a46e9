/*
 * Hosts the login fragments in one container under the route "/login/loginActivity". It holds the
 * state they share: phone, password, code, a temporary id, and whether the flow came from login or
 * from binding. It has no presenter or view of its own. On start it shows the verification-code
 * login fragment. addFragment switches fragments by hiding the current one rather than replacing
 * it, so hidden fragments keep their state. Activity results are passed on to UMShareAPI.
 */
package com.lanvetec.expressuser.login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvetec.component_base.base.mvp.BaseMvpAcitivity;
import com.lanvetec.component_base.base.mvp.inner.BaseContract;
import com.lanvetec.expressuser.R;
import com.lanvetec.expressuser.login.fragment.LoginWithVerificationFragment;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/login/loginActivity")
public class LoginActivity extends BaseMvpAcitivity {


    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Injected from the route's extras by ARouter.
     */
    @Autowired
    public String type;

    /**
     * Values for the from field; the default is FROMLOGIN.
     */
    public static final int FROMBIND = 0;
    public static final int FROMLOGIN = 1;

    /**
     * Both factory methods return null because this screen makes no requests of its own.
     */
    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.login_activity;
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void initWidget() {
        addFragment(new LoginWithVerificationFragment());

    }

    /**
     * Shows a fragment that is already added, and adds a new one to the container; either way the
     * current fragment is hidden, not removed, and a null argument is ignored. For example,
     * passing A, then B, then A again leaves both added, with A shown and B hidden.
     */
    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                if (mCurrentFragment != null) {
                    ft.hide(mCurrentFragment).show(fragment);
                } else {
                    ft.show(fragment);
                }
            } else {
                if (mCurrentFragment != null) {
                    ft.hide(mCurrentFragment).add(R.id.container, fragment);
                } else {
                    ft.add(R.id.container, fragment);
                }
            }
            // Updated before commit so the next call hides this fragment.
            mCurrentFragment = fragment;
            ft.commit();
        }
    }

    private Fragment mCurrentFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMeng's login and share callbacks receive the result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String pass;
    private String code;

    /**
     * Stays FROMLOGIN unless a fragment calls setFrom.
     */
    private int from = FROMLOGIN;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getTemporary_id() {
        return temporary_id;
    }

    public void setTemporary_id(String temporary_id) {
        this.temporary_id = temporary_id;
    }

    private String temporary_id;
}
