/*
 * Wraps the Auth.GetLabel endpoint. The caller's params map goes unchanged to the inherited doPost
 * with the lifecycle owner and callback, and no uid or token is added.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;

import java.util.Map;

public class AuthApiModel extends ApiModel {

    //获取标签
    public void getLabel(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Auth.GetLabel", lifecycleOwner, callback);
    }

}
