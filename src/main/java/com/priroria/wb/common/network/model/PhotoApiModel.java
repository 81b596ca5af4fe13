/*
 * Builds the requests that add and remove a user photo. setPhoto fixes the photo as non-private
 * with a coin value of "0" and signs isprivate, thumb and uid. delPhoto sends only uid, token and
 * the photo id, without a sign.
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

public class PhotoApiModel extends ApiModel {

    /**
     * 上传照片接口
     */
    public void setPhoto(String thumb, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        int isprivate = 0;
        // The signed fields in order are isprivate, thumb, uid; token and coin are sent but left
        // out of the signature, e.g. "isprivate=0&thumb=<thumb>&uid=<uid>&" plus the key constant.
        String signValue = StringUtil.contact("isprivate=", String.valueOf(isprivate), "&thumb=", thumb, "&uid=", uid, "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        map.put("uid", uid);
        map.put("token", token);
        map.put("thumb", thumb);
        map.put("isprivate", isprivate);
        // coin goes out as the string "0" while isprivate goes out as the int 0.
        map.put("coin", "0");
        map.put("sign", sign);
        doPost(map, "Photo.SetPhoto", owner, callback);
    }

    /**
     * 删除照片接口
     */
    public void delPhoto(String photoId, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        map.put("uid", uid);
        map.put("token", token);
        map.put("photoid", photoId);
        doPost(map, "Photo.DelPhoto", owner, callback);
    }

}
