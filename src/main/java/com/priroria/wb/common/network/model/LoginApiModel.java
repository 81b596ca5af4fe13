/*
 * Sends the login-related requests: requesting a verification code for a mobile number, which is
 * signed over that number alone, and two login calls that forward the caller's map after tagging
 * it with a source value of 1. Like the other ApiModel subclasses it holds no state and delegates
 * transport to doPost.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */

public class LoginApiModel extends ApiModel {

    // 获取验证码
    public void getCode(String mobile, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        // Only the mobile number is signed, with no uid or token, for example "mobile=" plus the
        // number, "&" and the key constant.
        String signValue = StringUtil.contact("mobile=", mobile, "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        map.put("mobile", mobile);
        map.put("sign", sign);
        doPost(map, "Login.GetCode", owner, callback);
    }

    // 用户登录
    public void userLogin(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        // This writes into the caller's own map, so after the call that map contains source=1,
        // replacing any source value the caller had put in; oneClickLogin does the same.
        map.put("source", 1);
        doPost(map, "Login.UserLogin", owner, callback);
    }

    // 一键登录
    public void oneClickLogin(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        map.put("source", 1);
        doPost(map, "Login.OneClickLogin", owner, callback);
    }

}
