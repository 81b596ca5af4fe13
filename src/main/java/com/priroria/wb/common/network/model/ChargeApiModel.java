/*
 * Forwards balance and order requests to the inherited doPost. getBalance builds its own map with
 * uid, token and a fixed type of 1. getWxOrder leaves both the map and the endpoint name to the
 * caller.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class ChargeApiModel extends ApiModel {

    //获取用户余额
    public void getBalance(LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);
        // This value is fixed for every balance request, so callers cannot choose it.
        params.put("type", 1);

        doPost(params, "Charge.GetBalance", lifecycleOwner, callback);
    }

    //微信下单，接口名由调用方传入
    public void getWxOrder(Map<String, Object> params, String service, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // service is the endpoint name, not a parameter. params are posted exactly as given.
        doPost(params, service, lifecycleOwner, callback);
    }
}
