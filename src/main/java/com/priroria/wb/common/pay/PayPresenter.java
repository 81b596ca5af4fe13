/*
 * Turns a pay request into a server order and then a payment-app call. pay checks the channel id
 * and posts params under the Ali or WX service name. It reads the reply as a list of string maps
 * and passes the first entry to aliPay or wxPay. The setters hold configuration that pay and both
 * pay methods read only when they run, so they must be called before pay. Every failure path ends
 * in failed(), which reaches the PayCallback only when one is set.
 */
package com.priroria.wb.common.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.ChargeApiModel;
import com.priroria.wb.common.util.MD5Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Pays for one order: asks the server for the order under the service name the caller set (per
 * channel), hands it to Alipay or WeChat, and reports the outcome to the PayCallback. The server
 * learns of a payment from the payment service itself (the Alipay notify address set here), so
 * callers re-read their state from the server after onSuccess.
 */
public class PayPresenter {

    /** Channel ids of CoinPayBean. */
    public static final String PAY_TYPE_ALI = "ali";
    public static final String PAY_TYPE_WX = "wx";

    private final Activity mActivity;
    private final ChargeApiModel chargeApiModel = new ChargeApiModel();
    /**
     * Main-looper handler that carries the Alipay result back from the worker thread in aliPay, so
     * PayCallback methods run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mServiceNameAli;
    private String mServiceNameWx;
    private String mAliCallbackUrl;
    private String mAliPartner;
    private String mAliSellerId;
    private String mAliPrivateKey;
    private String mWxAppID;
    /**
     * Optional; with none set, outcomes are dropped without notice.
     */
    private PayCallback mPayCallback;

    public PayPresenter(Activity activity) {
        mActivity = activity;
    }

    public void setServiceNameAli(String serviceNameAli) {
        mServiceNameAli = serviceNameAli;
    }

    public void setServiceNameWx(String serviceNameWx) {
        mServiceNameWx = serviceNameWx;
    }

    public void setAliCallbackUrl(String aliCallbackUrl) {
        mAliCallbackUrl = aliCallbackUrl;
    }

    public void setAliPartner(String aliPartner) {
        mAliPartner = aliPartner;
    }

    public void setAliSellerId(String aliSellerId) {
        mAliSellerId = aliSellerId;
    }

    public void setAliPrivateKey(String aliPrivateKey) {
        mAliPrivateKey = aliPrivateKey;
    }

    public void setWxAppID(String wxAppID) {
        mWxAppID = wxAppID;
    }

    public void setPayCallback(PayCallback payCallback) {
        mPayCallback = payCallback;
    }

    /**
     * @param typeId channel id (PAY_TYPE_ALI or PAY_TYPE_WX)
     * @param money  price in yuan
     * @param name   what is bought, shown by the payment service
     * @param params the order fields posted to the server
     */
    public void pay(String typeId, String money, String name, Map<String, Object> params) {
        // An unknown channel id fails at once, without any server request; e.g. typeId "card"
        // calls failed() and returns.
        boolean ali = PAY_TYPE_ALI.equals(typeId);
        if (!ali && !PAY_TYPE_WX.equals(typeId)) {
            failed();
            return;
        }
        // The Activity is cast to LifecycleOwner, so pay works only from an activity that is one;
        // the request is tied to that lifecycle, and the channel picks which configured service
        // name is posted.
        chargeApiModel.getWxOrder(params, ali ? mServiceNameAli : mServiceNameWx, (LifecycleOwner) mActivity, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                // The reply's data is read as a list of string maps, and a null or empty list
                // counts as failure. Only the first entry is used: Alipay takes just its orderid,
                // WeChat takes all of it.
                List<Map<String, String>> list = data.fromJsonList(new TypeToken<List<Map<String, String>>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    failed();
                    return;
                }
                if (ali) {
                    aliPay(list.get(0).get("orderid"), money, name);
                } else {
                    wxPay(list.get(0));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's message is shown before the failure is reported.
                ToastUtils.showShort(msg);
                failed();
            }
        });
    }

    private void aliPay(String orderId, String money, String name) {
        // Builds the order string from URL-encoded fields in a fixed order, and enc sends a null
        // field as empty text. The sign is the MD5 of this exact string with mAliPrivateKey
        // appended, so changing the field order or encoding changes the sign.
        String content = "partner=" + enc(mAliPartner) + "&seller_id=" + enc(mAliSellerId) + "&out_trade_no=" + enc(orderId)
                + "&subject=" + enc(name) + "&total_amount=" + enc(money) + "&notify_url=" + enc(mAliCallbackUrl);
        String orderInfo = content + "&sign=" + MD5Util.getMD5(content + mAliPrivateKey);
        // PayTask blocks until the payment ends, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // Only resultStatus "9000" counts as paid; any other or missing status reports
                // failure.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            if (mPayCallback != null) mPayCallback.onSuccess();
                        } else {
                            failed();
                        }
                    }
                });
            }
        }).start();
    }

    private void wxPay(Map<String, String> order) {
        // The API is registered with the configured mWxAppID, while every PayReq field comes from
        // a key of the server order; a missing key leaves that field null.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mWxAppID);
        api.registerApp(mWxAppID);
        PayReq req = new PayReq();
        req.appId = order.get("appid");
        req.partnerId = order.get("partnerid");
        req.prepayId = order.get("prepayid");
        req.packageValue = order.get("package");
        req.nonceStr = order.get("noncestr");
        req.timeStamp = order.get("timestamp");
        req.sign = order.get("sign");
        // This method reports only a refused send, when sendReq returns false, with a toast; it
        // calls no success callback itself.
        if (!api.sendReq(req)) {
            ToastUtils.showShort("请先安装微信");
            failed();
        }
    }

    private void failed() {
        if (mPayCallback != null) mPayCallback.onFailed();
    }

    private static String enc(String s) {
        try {
            // Null becomes "" before encoding; UTF-8 is a charset every Java platform must
            // support, so the exception path is not expected to run.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
