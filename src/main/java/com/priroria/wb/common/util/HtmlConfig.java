package com.priroria.wb.common.util;

/**
 * Addresses of the web pages the app shows or hands on, all on the API server (CommonAppConfig.HOST).
 */
public class HtmlConfig {

    //用户协议
    public static final String USER_PRIVCAY = CommonAppConfig.HOST + "page/agreement.html";
    //隐私政策
    public static final String USER_YINSI = CommonAppConfig.HOST + "page/privacy.html";
    //充值记录
    public static final String WALLET_RECHARGE = CommonAppConfig.HOST + "page/wallet_recharge.html";
    //消费记录
    public static final String WALLET_EXPAND = CommonAppConfig.HOST + "page/wallet_expand.html";
    //收益记录
    public static final String WALLET_INCOME = CommonAppConfig.HOST + "page/wallet_income.html";
    //提现记录
    public static final String CASH_RECORD = CommonAppConfig.HOST + "page/cash_record.html";
    //支付宝充值回调
    public static final String ALI_PAY_COIN_URL = CommonAppConfig.HOST + "appapi/pay/notify_ali";
}
