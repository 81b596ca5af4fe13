/*
 * Gathers the user-account endpoints. Many methods simply forward a caller-built map to doPost
 * under a "User.*" endpoint name. The rest build their own map from Tools.getUid and
 * Tools.getToken plus their arguments. Only setFeedback, cancellation and setReport add an MD5Util
 * sign, built from sorted key=value pairs, "&" and the fixed key constant. Nothing is cached, so
 * each call reads the current uid and token afresh.
 */
package com.priroria.wb.common.network.model;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.StringUtil;
import com.priroria.wb.common.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class UserApiModel extends ApiModel {

    /**
     * 资料/头像审核状态
     */
    public void checkEditStatus(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        // Pass-through methods like this one add no uid, token or sign; whatever the caller put in
        // the map is all that is sent.
        doPost(map, "User.CheckEditStatus", owner, callback);
    }

    /**
     * 人脸认证比对
     */
    public void compareFace(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.CompareFace", owner, callback);
    }

    /**
     * 检查权限
     */
    public void checkPermission(int type, String toUid, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        map.put("uid", uid);
        map.put("token", token);
        // type is sent as text, so 3 becomes "3", unlike getPayConfig and unlockUserData, which
        // send it as an int.
        map.put("type", type + "");
        // touid 为空时不传
        if (!TextUtils.isEmpty(toUid)) {
            // TextUtils.isEmpty is true for both null and "", so in either case the touid key is
            // absent from the request rather than sent blank.
            map.put("touid", toUid);
        }
        doPost(map, "User.CheckPermission", owner, callback);
    }

    /**
     * 需求接口
     */
    public void getNeedsList(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.GetNeedsList", owner, callback);
    }

    /**
     * 更新个人信息接口
     */
    public void upUserInfo(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.UpUserInfo", owner, callback);
    }

    /**
     * 注册时更新个人信息
     */
    public void regUpdateInfo(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.RegUpdateInfo", owner, callback);
    }

    /**
     * 获取基础信息
     */
    public void getBaseInfo(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.GetBaseInfo", owner, callback);
    }

    /**
     * 获取个人主页
     */
    public void getUserHome(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.GetUserHome", owner, callback);
    }

    /**
     * 补充资料
     */
    public void replenishData(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.ReplenishData", owner, callback);
    }

    /**
     * 关注
     */
    public void setAttent(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.SetAttent", owner, callback);
    }

    /**
     * 拉黑
     */
    public void setBlack(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.SetBlack", owner, callback);
    }

    /**
     * 关注列表
     */
    public void getFollowsList(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.GetFollowsList", owner, callback);
    }

    /**
     * 粉丝
     */
    public void getFansList(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.GetFansList", owner, callback);
    }

    /**
     * 访客
     */
    public void getVisitList(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.GetVisitList", owner, callback);
    }

    /**
     * 获取黑名单列表
     */
    public void getBlackList(int page, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        // The page number is sent under the key "p" as an int.
        map.put("p", page);
        doPost(map, "User.GetBlackList", owner, callback);
    }

    /**
     * 礼物
     */
    public void getGiftCab(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.GetGiftCab", owner, callback);
    }

    /**
     * 人脸认证获取faceid
     */
    public void getFaceId(LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        doPost(map, "User.GetFaceId", owner, callback);
    }

    /**
     * 人脸认证获取接口参数
     */
    public void getFaceParams(LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        doPost(map, "User.GetFaceParams", owner, callback);
    }

    /**
     * 人脸认证结果查询
     */
    public void checkFaceResult(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.CheckFaceResult", owner, callback);
    }

    /**
     * 反馈
     */
    public void setFeedback(String content, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // Only uid is signed; token and content are sent but not covered, so the sign stays the
        // same whatever the feedback text is.
        String signValue = StringUtil.contact("uid=", uid, "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        map.put("uid", uid);
        map.put("token", token);
        map.put("content", content);
        map.put("sign", sign);
        doPost(map, "User.SetFeedback", owner, callback);
    }

    /**
     * 获取付费配置
     */
    public void getPayConfig(int type, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("type", type);
        doPost(map, "User.GetPayConfig", owner, callback);
    }

    /**
     * 扣费解锁用户资料
     */
    public void unlockUserData(String touid, int type, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("touid", touid);
        map.put("type", type);
        doPost(map, "User.UnlockUserData", owner, callback);
    }

    /**
     * 购买访客查看权限
     */
    public void buyViewVisitor(String visitor_id, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("visitor_id", visitor_id);
        doPost(map, "User.BuyViewVisitor", owner, callback);
    }

    /**
     * 设置定位
     */
    public void setLocal(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "User.SetLocal", owner, callback);
    }

    /**
     * 设置接听语音通话开关
     */
    public void setVoiceSwitch(String isvoice, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        // Prefixing with "" makes a null argument go out as the text "null" instead of a null map
        // value; the video and disturb switches below behave the same.
        map.put("isvoice", "" + isvoice);
        doPost(map, "User.SetVoiceSwitch", owner, callback);
    }

    /**
     * 设置接听视频通话开关
     */
    public void setVideoSwitch(String isvideo, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("isvideo", "" + isvideo);
        doPost(map, "User.SetVideoSwitch", owner, callback);
    }

    /**
     * 设置勿扰模式开关
     */
    public void setDisturbSwitch(String isdisturb, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("isdisturb", "" + isdisturb);
        doPost(map, "User.SetDisturbSwitch", owner, callback);
    }

    /**
     * 注销账号接口
     */
    public void cancellation(LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // As with setFeedback, the signed string is just "uid=<uid>&" plus the key constant.
        String signValue = StringUtil.contact("uid=", uid, "&", "API_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Util.getMD5(signValue);
        map.put("uid", uid);
        map.put("token", token);
        map.put("sign", sign);
        doPost(map, "User.Cancellation", owner, callback);
    }

    /**
     * 举报
     */
    public void setReport(String touid, String content, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("touid", touid);
        map.put("content", content);
        // Signed order is content, touid, uid. Tools.getUid is called again here, separately from
        // the value stored in the map above, so both reads must return the same uid for the sign
        // to match.
        String signValue = StringUtil.contact("content=" + content, "&touid=" + touid, "&uid=" + Tools.getUid(), "&", "API_SIGN_KEY_PLACEHOLDER");
        map.put("sign", MD5Util.getMD5(signValue));
        doPost(map, "User.SetReport", owner, callback);
    }


}
