/*
 * Builds uid and token maps for the gift-list and gift-sending endpoints and forwards them to the
 * inherited doPost. Neither method adds a sign.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class GiftApiModel extends ApiModel {

    //获取礼物列表
    public void getGiftList(LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // The list request carries only the caller's identity, with no live-room or paging fields.
        Map<String, Object> params = new HashMap<>();
        //自己的用户id
        String uid = Tools.getUid();
        //自己的用户唯一标记
        String token = Tools.getToken();
        //用户id
        params.put("uid", uid);
        //用户唯一标记码
        params.put("token", token);
        doPost(params, "Gift.GetGiftList", lifecycleOwner, callback);
    }

    //送礼物
    public void sendGift(String liveUid, String showId, int giftId, String giftCount, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // Types follow the parameters: giftid goes as an Integer, while nums, liveuid and showid
        // stay strings. The count is therefore sent in whatever text form the caller passes.
        Map<String, Object> params = new HashMap<>();
        //自己的用户id
        String uid = Tools.getUid();
        //自己的用户唯一标记
        String token = Tools.getToken();
        //用户id
        params.put("uid", uid);
        //用户唯一标记码
        params.put("token", token);
        //直播用户id
        params.put("liveuid", liveUid);
        //直播的直播id
        params.put("showid", showId);
        //礼物id
        params.put("giftid", giftId);
        //发送礼物的个数
        params.put("nums", giftCount);
        doPost(params, "Gift.SendGift", lifecycleOwner, callback);
    }

}
