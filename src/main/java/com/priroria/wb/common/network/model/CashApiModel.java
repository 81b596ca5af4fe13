/*
 * Builds request maps for the withdrawal and payout-account endpoints and forwards each to the
 * inherited doPost. Every method starts the map with the current uid and token from Tools, then
 * adds its own fields. The caller supplies only the lifecycle owner, the callback and the business
 * values.
 */
package com.priroria.wb.common.network.model;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class CashApiModel extends ApiModel {

    //获取用户收益
    public void getProfit(LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        // No business fields: the request carries only uid and token.
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        doPost(params, "Cash.GetProfit", lifecycleOwner, callback);
    }

    //获取用户收款账号
    public void getUserAccountList(LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);

        doPost(params, "Cash.GetUserAccountList", lifecycleOwner, callback);
    }

    //设置用户收款账号
    public void setUserAccount(String account, String name, String accountBank, int type, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);
        //用户账户
        params.put("account", account);
        //用户姓名，为空时不传
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        //用户开户行，为空时不传
        if (!TextUtils.isEmpty(accountBank)) {
            params.put("account_bank", accountBank);
        }
        //账户类型
        params.put("type", type);

        doPost(params, "Cash.SetUserAccount", lifecycleOwner, callback);
    }

    //用户申请提现
    public void setCash(String cashVote, String accountId, LifecycleOwner lifecycleOwner, NetCallback<JsonBean> callback) {
        Map<String, Object> params = new HashMap<>();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        params.put("uid", uid);
        params.put("token", token);
        //提现金额
        params.put("cashvote", cashVote);
        //用户收款账号id
        params.put("accountid", accountId);

        doPost(params, "Cash.SetCash", lifecycleOwner, callback);
    }
}
