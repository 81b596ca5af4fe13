/*
 * Requests the current user's VIP information, sending uid and token from Tools and a fixed type
 * of 1 to doPost.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class VipApiModel extends ApiModel {

    /**
     * 获取vip信息接口
     */
    public void myVip(LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        // type is always the int 1 here; callers have no way to pass another value.
        map.put("type", 1);
        doPost(map, "Vip.MyVip", owner, callback);
    }
}
