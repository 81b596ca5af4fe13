/*
 * Builds request maps for the home feed, record lists, banner and config endpoints and forwards
 * each to the inherited doPost. getHot forwards a caller map unchanged, and the two record lists
 * add uid, token, page and a type string. getBanner and getConfig send no uid or token.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class HomeApiModel extends ApiModel {

    //获取首页推荐列表
    public void getHot(Map<String, Object> params, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        doPost(params, "Home.GetHot", lifecycleOwner, callback);
    }

    //返回消费记录
    public void consumeList(int page, String action, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        // 分页
        params.put("p", page);
        // action is sent under the key type, so the parameter name and the wire name differ.
        params.put("type", action);

        doPost(params, "Home.ConsumeList", lifecycleOwner, callback);
    }

    //返回收益记录
    public void profitList(int page, String action, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // Same map shape as consumeList, posted to Home.ProfitList instead.
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        // 分页
        params.put("p", page);
        params.put("type", action);

        doPost(params, "Home.ProfitList", lifecycleOwner, callback);
    }

    //获取Banner列表
    public void getBanner(int slideId, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // Only the slide id is sent, and the int is stored boxed under slide_id.
        params.put("slide_id", slideId);
        doPost(params, "Home.GetBanner", lifecycleOwner, callback);
    }

    //获取配置文件
    public void getConfig(LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // An empty map is posted, so the request carries no user fields.
        doPost(params, "Home.GetConfig", lifecycleOwner, callback);
    }

}
