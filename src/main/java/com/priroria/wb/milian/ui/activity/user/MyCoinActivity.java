/*
 * Shows the coin balance, a grid of recharge packages and a radio group of payment methods, all
 * filled from one balance request, and starts a purchase of the selected package. getBalance fills
 * the screen and hands the payment keys from the response to mPayPresenter. charge reads the
 * adapter's selection and the checked radio button, then calls pay. A successful payment reloads
 * the balance in charged mode, which only updates the number and posts a CoinChangeEvent.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.bean.BalanceObj;
import com.priroria.wb.common.bean.CoinBean;
import com.priroria.wb.common.bean.CoinPayBean;
import com.priroria.wb.common.entity.event.CoinChangeEvent;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.ChargeApiModel;
import com.priroria.wb.common.pay.PayCallback;
import com.priroria.wb.common.pay.PayPresenter;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的觅币 (route /app/MyCoinActivity): the balance and the recharge packages of Charge.GetBalance;
 * a package is bought through PayPresenter, and after a payment the new balance is posted as a
 * CoinChangeEvent.
 */
public class MyCoinActivity extends DarkToolbarActivity {

    TextView coinView;
    RecyclerView recyclerView;
    RadioGroup payGroup;
    /**
     * Holds the selected package position, with -1 meaning none is chosen.
     */
    CoinAdapter coinAdapter;
    ChargeApiModel chargeApiModel = new ChargeApiModel();
    PayPresenter mPayPresenter;
    /**
     * Latest balance response; null until the first successful load.
     */
    BalanceObj balanceObj;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText("我的觅币");
        coinView = findViewById(R.id.coinView);
        recyclerView = findViewById(R.id.recyclerView);
        payGroup = findViewById(R.id.payGroup);
        coinAdapter = new CoinAdapter();
        // Three packages per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(coinAdapter);
        // A tap only marks the package; the purchase waits for chargeView.
        coinAdapter.setOnItemClickListener((adapter, view, position) -> coinAdapter.setSelection(position));
        findViewById(R.id.chargeView).setOnClickListener(v -> charge());

        // The presenter gets the order service names and the callback URL here. The Alipay and
        // WeChat keys arrive later, in getBalance.
        mPayPresenter = new PayPresenter(this);
        mPayPresenter.setServiceNameAli("Charge.GetAliOrder");
        mPayPresenter.setServiceNameWx("Charge.GetWxOrder");
        mPayPresenter.setAliCallbackUrl(HtmlConfig.ALI_PAY_COIN_URL);
        mPayPresenter.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort("充值成功");
                // Reloads in charged mode, so only the balance text and the CoinChangeEvent
                // change; the chosen package and payment method stay as they are.
                getBalance(true);
            }

            @Override
            public void onFailed() {
            }
        });
        // The first load builds the packages and the payment methods.
        getBalance(false);
    }

    protected void getBalance(boolean charged) {
        chargeApiModel.getBalance(this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                List<BalanceObj> list = data.fromJsonList(new TypeToken<List<BalanceObj>>() {
                }.getType());
                // An empty result leaves the screen as it was.
                if (list == null || list.isEmpty()) return;
                balanceObj = list.get(0);
                coinView.setText(balanceObj.getCoin());
                // After a payment, the packages, payment methods and keys are not rebuilt, which
                // keeps the user's selection on screen.
                if (charged) {
                    EventBus.getDefault().post(new CoinChangeEvent(balanceObj.getCoin()));
                    return;
                }
                // A null rule list becomes an empty grid rather than keeping the old rows.
                coinAdapter.setNewInstance(balanceObj.getRules() == null ? new ArrayList<>() : balanceObj.getRules());
                payGroup.removeAllViews();
                if (balanceObj.getPaylist() != null) {
                    for (CoinPayBean bean : balanceObj.getPaylist()) {
                        // Each method becomes its own radio button. A generated id is needed
                        // because RadioGroup.check and getCheckedRadioButtonId work by view id.
                        // The tag carries the method's id, which charge later hands to pay.
                        RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_pay_radio, payGroup, false);
                        button.setId(View.generateViewId());
                        button.setText(bean.getName());
                        button.setTag(bean.getId());
                        payGroup.addView(button);
                    }
                    // The first method is preselected, so charge finds a checked button whenever
                    // at least one method exists.
                    if (payGroup.getChildCount() > 0) payGroup.check(payGroup.getChildAt(0).getId());
                }
                // The payment credentials come with the balance, so they are set only after a
                // successful non-charged load.
                mPayPresenter.setAliPartner(balanceObj.getAliapp_partner());
                mPayPresenter.setAliSellerId(balanceObj.getAliapp_seller_id());
                mPayPresenter.setAliPrivateKey(balanceObj.getAliapp_key());
                mPayPresenter.setWxAppID(balanceObj.getWx_appid());
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    protected void charge() {
        // -1 means no package has been tapped yet.
        if (coinAdapter.selected == -1) {
            ToastUtils.showShort("请选择充值金额");
            return;
        }
        // With no method checked, getCheckedRadioButtonId returns -1 and findViewById finds
        // nothing, so the purchase stops without a message.
        View payType = payGroup.findViewById(payGroup.getCheckedRadioButtonId());
        if (payType == null) return;
        CoinBean item = coinAdapter.getItem(coinAdapter.selected);
        // Order parameters passed to pay: the user credentials plus the package's id, coin count
        // and price.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("changeid", item.getId());
        map.put("coin", item.getCoin());
        map.put("money", item.getMoney());
        // The subject is the coin count plus 觅币. For example, a package with coin 60 and money 6
        // is paid as 60觅币 for 6.
        mPayPresenter.pay((String) payType.getTag(), item.getMoney(), item.getCoin() + "觅币", map);
    }

    /**
     * The recharge packages, one of which is selected.
     */
    static class CoinAdapter extends BaseQuickAdapter<CoinBean, BaseViewHolder> {
        /**
         * Adapter position of the chosen package, or -1 for none.
         */
        int selected = -1;

        CoinAdapter() {
            super(R.layout.item_coin_price, new ArrayList<>());
        }

        void setSelection(int position) {
            selected = position;
            // A full redraw, so the previously selected cell loses its state and the new one gains
            // it.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, CoinBean item) {
            holder.setText(R.id.coinView, item.getCoin() + "觅币");
            holder.setText(R.id.moneyView, "¥" + item.getMoney());
            // The selected state lets the item layout style the chosen cell.
            holder.itemView.setSelected(holder.getAdapterPosition() == selected);
        }
    }
}
