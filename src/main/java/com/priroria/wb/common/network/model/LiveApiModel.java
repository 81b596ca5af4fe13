/*
 * Wraps the call and live-room endpoints on the server as typed Java methods, each building a
 * parameter map and handing it to the inherited doPost with an endpoint name, the LifecycleOwner
 * and a callback. Methods that take a map pass the caller's parameters through untouched. The
 * others fill in the current uid and token from Tools. Most of those also attach a "sign" value:
 * an MD5Util digest over the signed fields, written as key=value pairs in ascending key order,
 * then "&" and a fixed key constant. No state is kept between calls; each request is built from
 * scratch.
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

public class LiveApiModel extends ApiModel {

    /**
     * 检测状态
     */
    public void checkstatus(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        // The caller's map is sent as is, so every field the endpoint expects, including any uid,
        // token or sign, must already be in it; checklive below works the same way.
        doPost(map, "Live.Checkstatus", owner, callback);
    }

    /**
     * 检测直播状态
     */
    public void checklive(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "Live.Checklive", owner, callback);
    }

    /**
     * 挂断
     */
    public void anchorHang(String toUid, String showId, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // Keys appear in ascending order (showid, token, touid, uid) before the trailing "&" and
        // key constant; for example showId "9", token "t", toUid "5", uid "7" give the pieces
        // "showid=9&token=t&touid=5&uid=7&" followed by the key constant.
        String signValue = StringUtil.contact("showid=", showId, "&token=", token, "&touid=", toUid, "&uid=", uid, "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        // The map must carry exactly the uid, token, touid and showid values used in the signed
        // string, which is why each is read once into a local and reused for both.
        map.put("uid", uid);
        map.put("token", token);
        map.put("touid", toUid);
        map.put("showid", showId);
        map.put("sign", sign);
        doPost(map, "Live.AnchorHang", owner, callback);
    }

    /**
     * 应答
     */
    public void anchorAnswer(String toUid, String showId, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // Signed the same way as anchorHang; only the endpoint name differs, so a change to one
        // signing order should be mirrored here.
        String signValue = StringUtil.contact("showid=", showId, "&token=", token, "&touid=", toUid, "&uid=", uid, "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        map.put("uid", uid);
        map.put("token", token);
        map.put("touid", toUid);
        map.put("showid", showId);
        map.put("sign", sign);
        doPost(map, "Live.AnchorAnswer", owner, callback);
    }

    /**
     * 发起视频语音连麦
     */
    public void anchorLaunch(String toUid, int type, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // type is turned into text with String.valueOf for signing (2 becomes "2"), while the map
        // below stores it as an int; ordering is token, touid, type, uid.
        String signValue = StringUtil.contact("token=", token, "&touid=", toUid, "&type=", String.valueOf(type), "&uid=", uid, "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        map.put("uid", uid);
        map.put("token", token);
        map.put("touid", toUid);
        map.put("type", type);
        map.put("sign", sign);
        doPost(map, "Live.AnchorLaunch", owner, callback);
    }

    /**
     * 用户挂断
     */
    public void userHang(String toUid, String showId,String hangtype, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // For the user side the other party travels under "liveuid" rather than "touid", which
        // moves it to the front of the sorted signed fields: liveuid, showid, token, uid.
        String signValue = StringUtil.contact("liveuid=", toUid, "&showid=", showId, "&token=", token, "&uid=", uid, "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        map.put("uid", uid);
        map.put("token", token);
        map.put("liveuid", toUid);
        map.put("showid", showId);
        // hangtype is sent in the map but is not one of the signed fields, so changing its value
        // does not change the sign.
        map.put("hangtype", hangtype);
        map.put("sign", sign);
        doPost(map, "Live.UserHang", owner, callback);
    }

    /**
     * 用户应答
     */
    public void userAnswer(String toUid, String showId, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // Same fields and order as userHang, just without a hangtype entry.
        String signValue = StringUtil.contact("liveuid=", toUid, "&showid=", showId, "&token=", token, "&uid=", uid, "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        map.put("uid", uid);
        map.put("token", token);
        map.put("liveuid", toUid);
        map.put("showid", showId);
        map.put("sign", sign);
        doPost(map, "Live.UserAnswer", owner, callback);
    }

    /**
     * 连麦扣费
     */
    public void timeCharge(String toUid, String showId, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // No sign is attached here: only uid, token, liveuid and showid are sent; checkConversa
        // below sends the same four fields.
        map.put("uid", uid);
        map.put("token", token);
        map.put("liveuid", toUid);
        map.put("showid", showId);
        doPost(map, "Live.TimeCharge", owner, callback);
    }

    /**
     * 检查连麦状态
     */
    public void checkConversa(String toUid, String showId, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        map.put("uid", uid);
        map.put("token", token);
        map.put("liveuid", toUid);
        map.put("showid", showId);
        doPost(map, "Live.CheckConversa", owner, callback);
    }

}
