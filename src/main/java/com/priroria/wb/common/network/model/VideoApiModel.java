/*
 * Builds the video requests: upload, delete and report. setVideo sends the thumbnail and href with
 * musicid, isprivate and coin fixed at 0 and signs href, isprivate, thumb and uid. delVideo sends
 * no sign. setReport signs content, uid and videoid in that order.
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

public class VideoApiModel extends ApiModel {

    /**
     * 上传视频接口
     */
    public void setVideo(String thumb, String href, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        // One boxed zero is reused for musicid, isprivate and coin, so all three go out as the
        // Integer 0.
        Integer zero = 0;
        // The signed isprivate value is String.valueOf(0), i.e. "0", matching the zero stored in
        // the map. Signed order is href, isprivate, thumb, uid, giving
        // "href=<href>&isprivate=0&thumb=<thumb>&uid=<uid>&" plus the key constant.
        String signValue = StringUtil.contact("href=", href, "&isprivate=", String.valueOf(0), "&thumb=", thumb, "&uid=",
                Tools.getUid(), "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("thumb", thumb);
        map.put("href", href);
        map.put("musicid", zero);
        map.put("isprivate", zero);
        map.put("coin", zero);
        map.put("sign", sign);
        doPost(map, "Video.SetVideo", owner, callback);
    }

    /**
     * 删除视频接口
     */
    public void delVideo(String videoId, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        map.put("uid", uid);
        map.put("token", token);
        map.put("videoid", videoId);
        doPost(map, "Video.DelVideo", owner, callback);
    }

    /**
     * 举报
     */
    public void setReport(String videoid, String content, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("videoid", videoid);
        map.put("content", content);
        // Here uid sorts before videoid, so the order is content, uid, videoid, unlike the user
        // report, where touid comes before uid.
        String signValue = StringUtil.contact("content=" + content, "&uid=" + Tools.getUid(), "&videoid=" + videoid, "&", "API_SIGN_KEY_PLACEHOLDER");
        map.put("sign", MD5Util.getMD5(signValue));
        doPost(map, "Video.SetReport", owner, callback);
    }


}
