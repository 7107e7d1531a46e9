/* Part of the stand-in for the app's backend server: module "Member" (sign-in, profile, wallet, coupons, push). */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MemberModule {

    private MemberModule() {
    }

    static Object handle(Store s, String action, Req r) {
        switch (action) {
            case "1001":
                return loginByCode(s, r);
            case "1002":
                return loginByPassword(s, r);
            case "1003":
                return forgotVerify(s, r);
            case "1004":
                return resetPassword(s, r);
            case "1005":
                return profile(s.user(r));
            case "1006":
                return avatar(s, r);
            case "1007":
                return nickName(s, r);
            case "1008":
                return sex(s, r);
            case "1009":
                return changeMobile(s, r);
            case "1010":
                return realName(s, r);
            case "1011":
                return logout(s, r);
            case "1012":
                return Json.obj("money", Store.money(s.user(r).balance));
            case "1013":
                return recharge(s, r);
            case "1014":
                return records(s, r);
            case "1015":
                return wxLogin(s, r);
            case "1016":
                return bindPhone(s, r);
            case "1017":
                return setPassword(s, r);
            case "1018":
                return bindPush(s, r);
            case "1019":
                return Coupons.list(s, r);
            case "1020":
                return Coupons.claim(s, r);
            case "1021":
                return Coupons.usable(s, r);
            case "1022":
                return Coupons.choose(s, r);
            case "":
                throw new ApiError(400, "请输入验证码或密码");
            default:
                throw new ApiError(404, "未知的接口");
        }
    }

    // ------------------------------------------------------------------ sign-in

    static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号码");
        if (!m.matches("1\\d{10}")) throw new ApiError(1, "手机号码格式不正确");
        return m;
    }

    private static void checkPasswordText(String password) {
        if (password.length() < 6 || password.length() > 20) throw new ApiError(1, "密码长度须为6-20位");
    }

    private static Map<String, Object> login(Store s, Store.User u) {
        return Json.obj("access_token", s.issueToken(u), "user_id", String.valueOf(u.id),
                "set_pwd", u.pwdHash != null ? 1 : 0, "band_mobile", u.mobile == null ? 0 : 1, "temporary_id", "");
    }

    private static Object loginByCode(Store s, Req r) {
        String mobile = mobile(r);
        String code = r.need("captcha", "请输入验证码");
        UtilsModule.checkCode(s, mobile, code, true, 1, 2);
        Store.User u = s.byMobile(mobile);
        if (u == null) u = s.newUser(mobile);
        return login(s, u);
    }

    private static Object loginByPassword(Store s, Req r) {
        String mobile = mobile(r);
        String password = r.need("password", "请输入密码");
        Store.User u = s.byMobile(mobile);
        if (u == null) throw new ApiError(1, "该手机号未注册");
        if (u.pwdHash == null) throw new ApiError(1, "该账号未设置密码，请使用验证码登录");
        if (!s.checkPassword(u, password)) throw new ApiError(1, "账号或密码错误");
        return login(s, u);
    }

    private static Object forgotVerify(Store s, Req r) {
        String mobile = mobile(r);
        String code = r.need("captcha", "请输入验证码");
        if (s.byMobile(mobile) == null) throw new ApiError(1, "该手机号未注册");
        UtilsModule.checkCode(s, mobile, code, false, 3);
        return null;
    }

    private static Object resetPassword(Store s, Req r) {
        String mobile = mobile(r);
        String code = r.need("captcha", "请输入验证码");
        String newPassword = r.need("new_password", "请输入新密码");
        String confirmPassword = r.str("confirm_password");
        Store.User u = s.byMobile(mobile);
        if (u == null) throw new ApiError(1, "该手机号未注册");
        if (!newPassword.equals(confirmPassword)) throw new ApiError(1, "两次输入密码不一致");
        checkPasswordText(newPassword);
        UtilsModule.checkCode(s, mobile, code, true, 3);
        s.setPassword(u, newPassword);
        return null;
    }

    private static Object logout(Store s, Req r) {
        s.user(r);
        s.tokens.remove(r.str("access_token"));
        return null;
    }

    private static Object wxLogin(Store s, Req r) {
        r.need("token", "微信授权失败");
        String openid = r.need("openid", "微信授权失败");
        Store.User u = s.byOpenid(openid);
        if (u != null && u.mobile != null) return login(s, u);
        String temp = null;
        for (Map.Entry<String, String> e : s.wxPending.entrySet()) {
            if (e.getValue().equals(openid)) temp = e.getKey();
        }
        if (temp == null) {
            temp = "W" + s.randomHex(8);
            s.wxPending.put(temp, openid);
        }
        return Json.obj("access_token", "", "user_id", "", "set_pwd", 0, "band_mobile", 0, "temporary_id", temp);
    }

    private static Object bindPhone(Store s, Req r) {
        String mobile = mobile(r);
        String code = r.need("captcha", "请输入验证码");
        String temp = r.need("temporary_id", "请先使用微信登录");
        String openid = s.wxPending.get(temp);
        if (openid == null) throw new ApiError(1, "微信登录已失效，请重新登录");
        UtilsModule.checkCode(s, mobile, code, true, 2, 1);
        Store.User u = s.byMobile(mobile);
        if (u == null) u = s.newUser(mobile);
        else if (u.openid != null && !u.openid.equals(openid)) throw new ApiError(1, "该手机号已绑定其他微信");
        u.openid = openid;
        s.wxPending.remove(temp);
        return login(s, u);
    }

    private static Object setPassword(Store s, Req r) {
        Store.User u = s.user(r);
        String p = r.need("password", "请输入密码");
        checkPasswordText(p);
        s.setPassword(u, p);
        return null;
    }

    private static Object bindPush(Store s, Req r) {
        Store.User u = s.user(r);
        // A device without a push token (registration not finished) binds nothing: the old binding is dropped.
        String token = r.str("device_token");
        u.deviceToken = token.isEmpty() ? null : token;
        return null;
    }

    // ------------------------------------------------------------------ profile

    static Object profile(Store.User u) {
        return Json.obj("avatar", u.avatar, "nick_name", u.nick, "sex", u.sex, "mobile", u.mobile == null ? "" : u.mobile,
                "real_name", u.realName, "id_num", u.idNum);
    }

    private static Object avatar(Store s, Req r) {
        Store.User u = s.user(r);
        String url = r.need("avatar", "请先上传头像");
        if (!url.startsWith("http://") && !url.startsWith("https://")) throw new ApiError(1, "头像地址无效");
        u.avatar = url;
        return Json.obj("avatar", url);
    }

    private static Object nickName(Store s, Req r) {
        Store.User u = s.user(r);
        String nick = r.need("nick_name", "请填写昵称");
        if (nick.length() > 16) throw new ApiError(1, "昵称不能超过16个字");
        u.nick = nick;
        return null;
    }

    private static Object sex(Store s, Req r) {
        Store.User u = s.user(r);
        String sex = r.need("sex", "请选择性别");
        if (!"男".equals(sex) && !"女".equals(sex)) throw new ApiError(1, "性别只能是男或女");
        u.sex = sex;
        return null;
    }

    private static Object changeMobile(Store s, Req r) {
        Store.User u = s.user(r);
        String mobile = mobile(r);
        String code = r.need("captcha", "请输入验证码");
        if (mobile.equals(u.mobile)) throw new ApiError(1, "新手机号与当前手机号相同");
        Store.User other = s.byMobile(mobile);
        if (other != null) throw new ApiError(1, "该手机号已被注册");
        UtilsModule.checkCode(s, mobile, code, true, 4);
        u.mobile = mobile;
        return null;
    }

    private static Object realName(Store s, Req r) {
        Store.User u = s.user(r);
        String name = r.need("real_name", "请填写真实姓名");
        String id = r.need("id_num", "请填写身份证号码").toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new ApiError(1, "请填写正确的姓名");
        if (!validIdNumber(id)) throw new ApiError(1, "身份证号码格式不正确");
        u.realName = name;
        u.idNum = id;
        return null;
    }

    /** 18-character resident ID: digits, a real birth date and the ISO 7064 check character. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        try {
            java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return checks.charAt(sum % 11) == id.charAt(17);
    }

    // ------------------------------------------------------------------ wallet

    private static Object recharge(Store s, Req r) {
        Store.User u = s.user(r);
        Long cents = Store.cents(r.need("money", "请填写充值金额"));
        if (cents == null || cents <= 0) throw new ApiError(1, "请填写正确的充值金额");
        if (cents > 5000000) throw new ApiError(1, "单次充值不能超过50000元");
        int payType = r.integer("pay_type", 0);
        if (payType != 1 && payType != 2) throw new ApiError(1, "请选择支付方式");
        Store.Payment p = Payments.create(s, "recharge", u, cents, payType, null, "R");
        return Payments.entity(p, r.base);
    }

    private static Object records(Store s, Req r) {
        Store.User u = s.user(r);
        String type = r.str("type");
        if (!"1".equals(type) && !"2".equals(type)) throw new ApiError(400, "记录类型错误");
        List<Store.Flow> all = new ArrayList<>();
        for (int i = u.flows.size() - 1; i >= 0; i--) {
            Store.Flow f = u.flows.get(i);
            if ("1".equals(type) || f.recharge) all.add(f);
        }
        List<Object> out = new ArrayList<>();
        for (Store.Flow f : Json.page(all, r.page(), r.pageSize())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("extra", f.title);
            m.put("create_time", Store.time(f.time));
            m.put("money", Store.signedMoney(f.cents));
            out.add(m);
        }
        return out;
    }
}
