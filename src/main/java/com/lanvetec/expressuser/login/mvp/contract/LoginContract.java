package com.lanvetec.expressuser.login.mvp.contract;

import com.lanvetec.component_base.base.mvp.inner.BaseContract;
import com.lanvetec.expressuser.login.entity.LoginEntity;

/**
 * Login and password-reset screens each get a view and presenter pair.
 */
public interface LoginContract extends BaseContract {

    interface LoginView extends BaseView {
        /**
         * 获取验证码成功
         */
        void getCodeSuccess();

        /**
         * 登录 设置密码成功返回的数据
         */
        void setData(LoginEntity loginEntity);

    }

    interface LoginPresenter extends BasePresenter<LoginView> {

        /**
         * 登录，注册
         *
         * @param phone    手机号
         * @param code     验证码
         * @param password 密码
         */
        void login(String phone, String code, String password);

        /**
         * 设置密码
         *
         * @param password 新密码
         */
        void setPass(String password);


        /**
         * 修改密码
         *
         * @param oldPassword 当前密码
         * @param newPassword 新密码
         */
        void modifyPass(String oldPassword, String newPassword);


        /**
         * 获取手机验证码
         *
         * @param phone 手机号
         * @param type  发送短信类型
         */
        void getCode(String phone, int type);

        /**
         * Starts WeChat authorization; mView's context must be an Activity because the presenter
         * casts it to one.
         */
        void loginWX();

        void bindPhone(String phone,String code, String temporary_id);
    }

    interface ForgetAndModifyView extends BaseView {
        /**
         * Called once identity verification succeeds, moving the screen to its next step.
         */
        void stepVerification();

        /**
         * Called once the new password has been accepted.
         */
        void stepModify();
    }

    /**
     * Two steps: verification, then modify, and both send the same phone and code.
     */
    interface ForgetAndModifyPresenter extends BasePresenter<ForgetAndModifyView> {

        /**
         * 验证用户身份
         */
        void verification(String phone, String code);

        /**
         * 修改密码
         */
        void modify(String phone, String code, String newPassword, String confirmPassword);

        /**
         * 获取手机验证码
         *
         * @param phone 手机号
         * @param type  发送短信类型
         */
        void getCode(String phone, int type);
    }

}
