/*
 * Shows the signed-in user's VIP status and up to three VIP price plans, and starts a purchase
 * through PayPresenter. initWidget sets up the price grid and the payment presenter before calling
 * getMyVip. The network result from getMyVip updates the stored user info, refreshes the header
 * through initUser, fills the grid and gives the presenter its Alipay and WeChat settings. Buying
 * takes two steps: buyViewClick opens BuyVipPayDialogFragment, and the pay method chosen there
 * comes back through onChargeClick, which calls pay. A successful payment reloads VIP data through
 * getMyVip.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.LightBaseActivity;
import com.priroria.wb.common.bean.CoinPayBean;
import com.priroria.wb.common.bean.VipCoinBean;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.VipRespObj;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.VipApiModel;
import com.priroria.wb.common.pay.PayCallback;
import com.priroria.wb.common.pay.PayPresenter;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.util.imgglide.ImgLoader;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.VipPriceAdapter;
import com.priroria.wb.milian.ui.dialog.BuyVipPayDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipActivity extends LightBaseActivity implements BuyVipPayDialogFragment.ActionListener {

    @BindView(R.id.llTopViewView)
    LinearLayout llTopViewView;

    @BindView(R.id.vipView)
    View vipView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.userNameView)
    TextView userNameView;
    @BindView(R.id.tipView)
    TextView tipView;

    VipPriceAdapter vipPriceAdapter;
    @BindView(R.id.priceRecyclerView)
    RecyclerView priceRecyclerView;

    VipApiModel vipApiModel = new VipApiModel();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, llTopViewView);

        // The grid and the presenter must exist before getMyVip runs, because its success callback
        // fills vipPriceAdapter and sets fields on mPayPresenter.
        initRecycler();

        mPayPresenter = new PayPresenter(this);
        // Sets the order service names for Alipay and WeChat and the Alipay callback URL before
        // any pay call can happen.
        mPayPresenter.setServiceNameAli("Vip.GetAliOrder");
        mPayPresenter.setServiceNameWx("Vip.GetWxOrder");
        mPayPresenter.setAliCallbackUrl(HtmlConfig.ALI_PAY_COIN_URL);
        mPayPresenter.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                // Reloads VIP data after payment so the header, the stored info and the price list
                // show the new status.
                getMyVip();
                ToastUtils.showShort("会员购买成功");
            }

            @Override
            public void onFailed() {

            }
        });
        initUser();

        getMyVip();
    }

    protected void initUser() {
        UserBaseInfo.UserBeant info = Tools.getInfo();
        ImgLoader.display(this, info.getAvatar(), imageView);
        userNameView.setText(info.getUser_nickname());

        // isvip is compared as the string "1". Any other value, including null, takes the non-VIP
        // branch.
        if ("1".equals(info.getIsvip())) {
            vipView.setVisibility(View.VISIBLE);
            vipView.setBackgroundResource(R.mipmap.vip_y_big);
            String vip_endtime = info.getVip_endtime();
            SpannableString spannableString = new SpannableString("vip到期时间" + vip_endtime);
            int color = ContextCompat.getColor(this, R.color.c_7C3AEA);
            // The prefix is seven characters, so a span from index 7 to the end colors only the
            // end time. For example, a ten-character end time gives a colored range of 7 to 17.
            spannableString.setSpan(new ForegroundColorSpan(color), 7, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipView.setText(spannableString);
        } else {
            vipView.setVisibility(View.VISIBLE);
            vipView.setBackgroundResource(R.mipmap.vip_gray_big);
            tipView.setText("还不是vip哦");
        }

    }

    @OnClick(R.id.backView)
    public void backViewClick() {
        finish();
    }

    protected void initRecycler() {
        vipPriceAdapter = new VipPriceAdapter(new ArrayList<>());
        priceRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        priceRecyclerView.setNestedScrollingEnabled(false);
        priceRecyclerView.setAdapter(vipPriceAdapter);
        vipPriceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection lives in the adapter; buyViewClick and onChargeClick both read it
                // back with getSelected.
                vipPriceAdapter.setSelection(position);
            }
        });
    }

    /**
     * Holds the latest VIP response. It stays null until getMyVip succeeds with a non-empty list,
     * and buyViewClick does nothing while it is null.
     */
    VipRespObj vipRespObj;

    void getMyVip() {
        vipApiModel.myVip(this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                closeLoading();
                List<VipRespObj> list = data.fromJsonList(new TypeToken<List<VipRespObj>>() {
                }.getType());
                // A missing or empty list ends the callback early, leaving the header, the grid
                // and the presenter settings unchanged.
                if (list == null || list.isEmpty()) {
                    return;
                }
                vipRespObj = list.get(0);

                UserBaseInfo.UserBeant info = Tools.getInfo();
                if (info != null) {
                    // Copies the new status and end time into the stored user info, because
                    // initUser reads from Tools.getInfo.
                    info.setIsvip(vipRespObj.getIsvip());
                    info.setVip_endtime(vipRespObj.getEndtime());
                    Tools.saveInfo(info);
                }
                initUser();

                List<VipCoinBean> list1 = vipRespObj.getList();
                if (list1 == null) {
                    list1 = new ArrayList<>();
                }
                // Only the first three plans are shown. With five plans, indices 0 to 2 go into a
                // new list and the last two are dropped.
                if (list1.size() <= 3) {
                    vipPriceAdapter.setNewInstance(list1);
                } else {
                    List<VipCoinBean> list2 = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        list2.add(list1.get(i));
                    }
                    vipPriceAdapter.setNewInstance(list2);
                }
                // The first plan is preselected whenever any plan exists, so the user can buy
                // without tapping a plan. With no plans, setSelection is not called.
                if (!list1.isEmpty()) {
                    vipPriceAdapter.setSelection(0);
                }
                // The presenter's Alipay and WeChat settings come from this response. buyViewClick
                // will not open the dialog until vipRespObj is set, so a purchase cannot start
                // without these settings.
                mPayPresenter.setAliPartner(vipRespObj.getAliapp_partner());
                mPayPresenter.setAliSellerId(vipRespObj.getAliapp_seller_id());
                mPayPresenter.setAliPrivateKey(vipRespObj.getAliapp_key());
                mPayPresenter.setWxAppID(vipRespObj.getWx_appid());
            }

            @Override
            public void onFailure(int code, String message) {
                closeLoading();
            }
        });
    }

    @OnClick(R.id.buyView)
    public void buyViewClick() {
        int selected = vipPriceAdapter.getSelected();
        // getSelected returns -1 when no plan is chosen.
        if (selected == -1) {
            ToastUtils.showShort("请选择充值会员");
            return;
        }
        if (vipRespObj == null) {
            return;
        }
        VipCoinBean item = vipPriceAdapter.getItem(selected);
        List<CoinPayBean> paylist = vipRespObj.getPaylist();
        BuyVipPayDialogFragment fragment = new BuyVipPayDialogFragment();
        // The dialog receives the plan and the response's pay methods, and reports the chosen
        // method back through onChargeClick on this activity.
        fragment.setVipBuyBean(item);
        fragment.setPayList(paylist);
        fragment.setCoinName("元");
        fragment.setActionListener(this);
        fragment.show(getSupportFragmentManager(), "BuyVipPayDialogFragment");
    }


    PayPresenter mPayPresenter;

    @Override
    public void onChargeClick(String typeId) {
        if (mPayPresenter != null) {
            // The selection is read again at charge time, so the plan paid for is the one selected
            // when the pay method is picked.
            int selected = vipPriceAdapter.getSelected();
            VipCoinBean item = vipPriceAdapter.getItem(selected);
            // These extra parameters carry the user id, token, plan id and price, alongside the
            // type id, amount and length passed to pay.
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Tools.getUid());
            map.put("token", Tools.getToken());
            map.put("vipid", item.getId());
            map.put("money", item.getCoin_money());
            mPayPresenter.pay(typeId, item.getCoin_money(), item.getLength(), map);
        }
    }
}
