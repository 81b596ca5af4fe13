/*
 * Persists the logged-in user's profile, uid, token, sex and payment config in the SPUtils
 * preference file "app_config" and reads them back. Objects are stored as Gson JSON strings and
 * decoded on read. Plain strings read back as "" when absent, and objects read back as null.
 */
package com.priroria.wb.common.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.priroria.wb.common.bean.PayConfigObj;
import com.priroria.wb.common.entity.UserBaseInfo;

public class Tools {
    private static SPUtils mSpUtils;
    /**
     * Opens the "app_config" store on the first call and reuses that instance for every later read
     * and write.
     */
    public static SPUtils getSpUtils() {
        if (mSpUtils == null) {
            mSpUtils = SPUtils.getInstance("app_config");
        }
        return mSpUtils;
    }

    public static void saveInfo(UserBaseInfo.UserBeant userBeant) {

        String json = GsonUtils.toJson(userBeant);

        // The true flag asks SPUtils to commit the write synchronously instead of applying it in
        // the background.
        getSpUtils().put("user_info", json, true);
    }
    /**
     * Returns null both when nothing was saved and when the stored JSON fails to parse, so callers
     * cannot tell these two cases apart.
     */
    public static UserBaseInfo.UserBeant getInfo() {
        String json = getSpUtils().getString("user_info", "");
        if (TextUtils.isEmpty(json)){
            return null;
        }
        try {
            UserBaseInfo.UserBeant userBeant = GsonUtils.fromJson(json,UserBaseInfo.UserBeant.class);
            return userBeant;
        }catch (Exception e){

        }

        return  null;
    }

    public static void saveUid(String id) {
        getSpUtils().put("uid", id, true);
    }
    public static String getUid() {
        return getSpUtils().getString("uid", "");
    }
    public static void saveToken(String token) {
        getSpUtils().put("token", token, true);
    }
    public static void saveSex(String sex) {
        getSpUtils().put("sex", sex, true);
    }
    public static String getSex() {
        return getSpUtils().getString("sex", "");
    }
    public static String getToken() {
        return getSpUtils().getString("token", "");
    }

    public static void savePayConfig(PayConfigObj obj) {
        String json = GsonUtils.toJson(obj);
        getSpUtils().put("pay_config", json, true);
    }

    public static PayConfigObj getPayConfigObj() {
        String json = getSpUtils().getString("pay_config", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return com.blankj.utilcode.util.GsonUtils.fromJson(json,PayConfigObj.class);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Wipes every key in "app_config" at once. The agreement flag kept by Tools2 lives in a
     * separate file and is not removed.
     */
    public static void clear() {
        getSpUtils().clear(true);
    }
}
