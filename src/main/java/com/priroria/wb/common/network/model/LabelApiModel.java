/*
 * Reads and submits evaluation labels through the inherited doPost. Both methods start the map
 * with the caller's own uid and token from Tools. setEvaluate also adds the target user and the
 * label ids.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class LabelApiModel extends ApiModel {

    /**
     * 获取评价标签列表
     */
    public void getEvaluate(LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // No target user is sent here, only the caller's identity.
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        //用户唯一标记码
        params.put("token", token);

        doPost(params, "Label.GetEvaluate", lifecycleOwner, callback);
    }

    /**
     * 设置评价标签
     */
    public void setEvaluate(String liveUid, String lableIds, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // The liveUid argument is the other user and is sent as liveuid. The caller's own id comes
        // from Tools.getUid().
        Map<String, Object> params = new HashMap<>();
        String myUid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", myUid);
        params.put("token", token);
        //主播uid
        params.put("liveuid", liveUid);
        //评价标签id
        params.put("evaluateids", lableIds);

        // lableIds is sent as one unparsed string under evaluateids, so any list format inside it
        // is set by the caller.
        doPost(params, "Label.SetEvaluate", lifecycleOwner, callback);
    }

}
