/*
 * Maps feed, comment, like and report features onto Dynamic.* endpoints, all sent through the
 * inherited doPost. The first nine methods forward a caller-built map untouched, so the caller
 * must add uid, token and any paging itself. Most later methods build the map here from the uid
 * and token in Tools, while getReport posts an empty map. addCommentLike and setReport also add an
 * MD5 sign computed over selected fields in ascending key order, followed by a fixed suffix.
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

public class DynamicApiModel extends ApiModel {

    //获取动态列表
    public void getDynamicList(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Dynamic.GetDynamicList", lifecycleOwner, callback);
    }

    //获取关注的动态
    public void getAttentionDynamic(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Dynamic.GetAttentionDynamic", lifecycleOwner, callback);
    }

    //发布动态
    public void setDynamic(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Dynamic.SetDynamic", lifecycleOwner, callback);
    }

    //删除动态
    public void delDynamic(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Dynamic.DelDynamic", lifecycleOwner, callback);
    }

    //获取话题
    public void getTopicOfConversation(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Dynamic.GetTopicOfConversation", lifecycleOwner, callback);
    }

    //获得动态详情
    public void getDynamicDetail(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Dynamic.GetDynamicDetail", lifecycleOwner, callback);
    }

    //进行点赞操作
    public void addLike(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Dynamic.AddLike", lifecycleOwner, callback);
    }

    //获取动态的评论列表
    public void getComments(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Dynamic.GetComments", lifecycleOwner, callback);
    }

    //评论动态
    public void setComment(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Dynamic.setComment", lifecycleOwner, callback);
    }

    //评论点赞
    public void addCommentLike(String commentId, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // The sign covers commentid and uid in alphabetical key order. For commentId 15 and uid 8
        // the pieces are commentid=, 15, &uid=, 8, &, then the fixed suffix, and their MD5 becomes
        // sign. Tools.getUid() is called here and again below, so the signed uid and the sent uid
        // come from separate calls.
        String sign = MD5Util.getMD5(StringUtil.contact("commentid=", commentId, "&uid=", Tools.getUid(), "&",
                "YOUR_API_SECRET"));

        Map<String, Object> params = new HashMap<>();
        //评论id
        params.put("commentid", commentId);
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        //校验md5
        params.put("sign", sign);
        doPost(params, "Dynamic.addCommentLike", lifecycleOwner, callback);
    }

    //查看评论的回复列表
    public void getReplys(String commentId, String lastReplyId, int page, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();

        //评论id
        params.put("commentid", commentId);
        // lastReplyId is put into the map as given, with no empty check.
        params.put("last_replyid", lastReplyId);

        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        //分页
        params.put("p", page);
        doPost(params, "Dynamic.GetReplys", lifecycleOwner, callback);
    }

    //被赞列表
    public void receivedDynamicLike(int page, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // receivedDynamicLike, receivedCommentLike and receivedComment build the same uid, token
        // and p map and differ only in the endpoint name.
        Map<String, Object> params = new HashMap<>();

        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        //分页
        params.put("p", page);

        doPost(params, "Dynamic.ReceivedDynamicLike", lifecycleOwner, callback);
    }

    //评论点赞列表
    public void receivedCommentLike(int page, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();

        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        //分页
        params.put("p", page);

        doPost(params, "Dynamic.ReceivedCommentLike", lifecycleOwner, callback);
    }

    //评论动态列表
    public void receivedComment(int page, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();

        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        //分页
        params.put("p", page);

        doPost(params, "Dynamic.ReceivedComments", lifecycleOwner, callback);
    }

    //举报内容
    public void getReport(LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {

        // No uid or token is added: an empty map is posted.
        Map<String, Object> params = new HashMap<>();
        doPost(params, "Dynamic.GetReport", lifecycleOwner, callback);
    }

    //提交举报
    public void setReport(String dynamicid, String content, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);
        params.put("dynamicid", dynamicid);
        params.put("content", content);

        // Here each piece is built with + before StringUtil.contact, in key order content,
        // dynamicid, uid. A null content becomes the text content=null in the signed input, while
        // the map holds null. The same uid variable feeds both the map and the sign.
        String sign = MD5Util.getMD5(StringUtil.contact("content=" + content, "&dynamicid=" + dynamicid,
                "&uid=" + uid, "&", "YOUR_API_SECRET"));
        params.put("sign", sign);

        doPost(params, "Dynamic.SetReport", lifecycleOwner, callback);
    }
}
