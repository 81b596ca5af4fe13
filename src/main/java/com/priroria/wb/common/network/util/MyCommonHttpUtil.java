/*
 * Sends follow and block toggle requests about another user through a shared UserApiModel, then
 * turns the server reply into a toast and an EventBus event. Both methods build the same uid,
 * token and touid map from Tools and pass the LifecycleOwner on to the model. In the callback the
 * JsonBean is parsed as a list, and only its first element is read. A null or empty list produces
 * neither a toast nor an event, and on failure the server's message is shown as a toast.
 */
package com.priroria.wb.common.network.util;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.R;
import com.priroria.wb.common.entity.event.BlackEvent;
import com.priroria.wb.common.entity.event.FollowEvent;
import com.priroria.wb.common.entity.resp.IsBlackResp;
import com.priroria.wb.common.entity.resp.IsattentResponse;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.WordUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络工具类
 */
public class MyCommonHttpUtil {
    /**
     * One model instance is shared by every call of both methods.
     */
    static UserApiModel userApiModel = new UserApiModel();

    /**
     * 关注
     */
    public static void setAttention(String touid, LifecycleOwner owner) {
        // Following oneself is refused locally with a toast, and no request is sent.
        if (touid.equals(Tools.getUid())) {
            ToastUtils.showShort(WordUtil.getString(R.string.cannot_follow_self));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("touid", touid);

        // The reply, not the caller, decides whether the result is followed or unfollowed, so the
        // same call serves both directions.
        userApiModel.setAttent(map, owner, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean bean) {
                List<IsattentResponse> list = bean.fromJsonList(new TypeToken<List<IsattentResponse>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {
                    IsattentResponse response = list.get(0);
                    // The event carries the raw isattent string, where "1" means followed and any
                    // other value, null included, counts as not followed.
                    EventBus.getDefault().post(new FollowEvent(touid, response.getIsattent()));
                    if ("1".equals(response.getIsattent())) {
                        ToastUtils.showShort("已关注");
                    } else {
                        ToastUtils.showShort("已取消关注");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });

    }

    /**
     * 拉黑
     */
    public static void setBlack(String touid, LifecycleOwner owner) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("touid", touid);

        userApiModel.setBlack(map, owner, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean bean) {
                List<IsBlackResp> list = bean.fromJsonList(new TypeToken<List<IsBlackResp>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {
                    IsBlackResp response = list.get(0);
                    // BlackEvent takes an int, so the string flag is mapped: "1" gives 1 and
                    // anything else gives 0.
                    int isBlack = 0;
                    if ("1".equals(response.getIsblack())) {
                        isBlack = 1;
                        ToastUtils.showShort("已拉黑");

                    } else {
                        ToastUtils.showShort("已取消拉黑");
                    }
                    // There is no self-check here, so a touid equal to the own uid is still sent.
                    EventBus.getDefault().post(new BlackEvent(touid, isBlack));
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

}
