package com.lanvetec.expressuser.configmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvetec.component_base.api.MyApi;
import com.lanvetec.expressuser.base.App;
import com.lanvetec.expressuser.configmodel.entity.ConfigurationEntity;
import com.lanvetec.expressuser.configmodel.entity.UpdateEntity;
import com.lanvetec.expressuser.configmodel.entity.VerificationPayResult;
import com.lanvetec.expressuser.home.entity.ChargesNormalEntity;
import com.zaaach.citypicker.model.CityEntity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;

import org.json.JSONObject;

import java.util.List;

/**
 * App-wide requests (configuration, SMS codes, pay checks, push binding, update check, city lists
 * and tariffs); each one posts a Utils or Member message to the root path and reports through the
 * given callback.
 */
public class ConfigModel {

    /**
     * SMS type used by LoginVerificationCode for its first code: 1 = login, 2 = bind a phone.
     */
    public static int CODE_TYPE = 1;

    /**
     * Preference file and key that hold the city list as JSON.
     */
    private static final String PREFS = "config";
    private static final String KEY_ALL_CITY_LIST = "all_city_list";

    private static ConfigModel sConfigModel;

    private ConfigModel() {
    }

    /**
     * Lazy singleton without locking, called from the UI thread.
     */
    public static ConfigModel getInstance() {
        if (sConfigModel == null)
            sConfigModel = new ConfigModel();
        return sConfigModel;
    }

    /**
     * Texts and web page addresses of the app (phone, agreements, help pages).
     */
    public void configuration(SimpleCallBack<ConfigurationEntity> callBack) {
        post("Utils", "1004", new JSONObject(), callBack);
    }

    /**
     * Fetches every city and keeps the list as JSON in the "config" preferences; nobody waits for
     * it.
     */
    public void allCityList(Context context) {
        // Uses the application context, so the callback keeps no activity alive after it is gone.
        final Context appContext = context.getApplicationContext();
        post("Utils", "1005", new JSONObject(), new SimpleCallBack<List<CityEntity>>() {
            @Override
            public void onSuccess(List<CityEntity> cityEntities) {
                // Each success replaces the whole stored list.
                appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putString(KEY_ALL_CITY_LIST, new Gson().toJson(cityEntities))
                        .apply();
            }
        });
    }

    /**
     * Sends an SMS code to the phone; type 1 login, 2 bind, 3 forgotten password, 4 change phone.
     */
    public void getCode(String phone, int type, SimpleCallBack<Object> callBack) {
        JSONObject obj = new JSONObject();
        try {
            // A null phone leaves the mobile field out, because org.json removes a key that is put
            // with a null value.
            obj.put("mobile", phone);
            obj.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post("Utils", "1001", obj, callBack);
    }

    /**
     * Asks the server whether an order or recharge is paid: status 1 = paid, 2 = not paid.
     */
    public void verificationPayResult(String orderSn, int payType, SimpleCallBack<VerificationPayResult> callBack) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("order_sn", orderSn);
            obj.put("pay_type", payType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post("Utils", "1009", obj, callBack);
    }

    /**
     * Binds this device's push token to the signed-in account; both are read from App.model at
     * call time.
     */
    public void bindPush(SimpleCallBack<Object> callBack) {
        JSONObject obj = new JSONObject();
        try {
            // A null token likewise leaves its field out of the message.
            obj.put("access_token", App.model.getAccess_token());
            obj.put("device_token", App.model.getDeviceToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        post("Member", "1018", obj, callBack);
    }

    /**
     * Compares the installed version name with the server's; status "0" means up to date.
     */
    public void checkUpdate(String versionName, SimpleCallBack<UpdateEntity> callBack) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("version", versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post("Utils", "1003", obj, callBack);
    }

    /**
     * Charge standards (cars, goods, extras) of a city.
     */
    public void getChargesNormal(String city, SimpleCallBack<ChargesNormalEntity> callBack) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("city", city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post("Utils", "1007", obj, callBack);
    }

    public void hotCityList(SimpleCallBack<List<CityEntity>> callBack) {
        // Same request shape as allCityList, but the list goes to the caller instead of the
        // preferences.
        post("Utils", "1006", new JSONObject(), callBack);
    }

    /**
     * Wraps the fields with generateMessage and posts them to the root path, like the other models.
     */
    private <T> void post(String module, String action, JSONObject obj, SimpleCallBack<T> callBack) {
        String json = "";
        try {
            // If generateMessage throws, the request is still sent, with an empty body.
            json = MyApi.getInstance().generateMessage(module, action, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every request goes to the root path; only the module and action in the body tell them
        // apart.
        EasyHttp.post("/")
                .upJson(json)
                .execute(callBack);
    }
}
