/*
 * Asks the server for the current user's subscription count, sending only the stored uid and token
 * through doPost.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class SubscribeApiModel extends ApiModel {

    /**
     * 获取预约数量
     */
    public void getSubscribeNums(LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        doPost(map, "Subscribe.GetSubscribeNums", owner, callback);
    }

}
