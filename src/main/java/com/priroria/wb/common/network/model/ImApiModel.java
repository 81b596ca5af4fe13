/*
 * Forwards instant-messaging requests to the inherited doPost. Four methods pass a caller-built
 * map unchanged. sendIm and judge build the map from the uid and token in Tools, and sendIm also
 * signs touid, type and uid with MD5.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.StringUtil;
import com.priroria.wb.common.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class ImApiModel extends ApiModel {

    public void getMultiInfo(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Im.GetMultiInfo", lifecycleOwner, callback);
    }

    //检查IM
    public void imCheck(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Im.Check", lifecycleOwner, callback);
    }

    //购买IM
    public void imBuyIm(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Im.BuyIm", lifecycleOwner, callback);
    }

    //信息通知
    public void getSysNotice(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Im.GetSysNotice", lifecycleOwner, callback);
    }

    //发送IM
    public void sendIm(String toUid, int type, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // Signed keys appear in alphabetical order: touid, type, uid. For toUid 30, type 2 and uid
        // 8 the pieces are touid=, 30, &type=, 2, &uid=, 8, &, then the fixed suffix. type becomes
        // text with String.valueOf for the sign, but it is stored as an Integer below.
        String sign = MD5Util.getMD5(StringUtil.contact("touid=", toUid, "&type=", String.valueOf(type),
                "&uid=", Tools.getUid(), "&", "YOUR_API_SECRET"));

        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        //对方uid
        params.put("touid", toUid);

        params.put("type", type);

        //校验md5
        params.put("sign", sign);

        doPost(params, "Im.SendIm", lifecycleOwner, callback);
    }

    //判断IM是否可见
    public void judge(LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // Only uid and token are sent, and the result arrives through the callback.
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);
        doPost(params, "Im.Judge", lifecycleOwner, callback);
    }
}
