/*
 * Shows visitors in a two-column grid that is loaded page by page. Pull-to-refresh replaces the
 * list, and load-more appends to it. Tapping a visitor already marked bought opens their home page
 * at once. Any other visitor gets a price message built from the cached pay config and the user's
 * VIP flag, shown in an unlock popup. Confirming the popup buys the visitor through the user API,
 * then opens the home page and marks the item bought. The page number mNextRequestPage is
 * inherited and is sent as "p" on every list request.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.bean.PayConfigObj;
import com.priroria.wb.common.entity.VisitBean;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.view.pop.UnlockPop;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.VisitAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 访客列表
 */
public class VisitListActivity extends DarkToolbarActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initWidget, so it is null before that; list callbacks rely on initWidget having
     * run first.
     */
    VisitAdapter visitAdapter;
    /**
     * One API model instance serves both the list requests and the unlock purchases.
     */
    UserApiModel userApiModel = new UserApiModel();

    /**
     * Starts the screen with no extras, because fetchData reads uid and token from Tools rather
     * than from the intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VisitListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain views with ids refreshLayout and recyclerView, or binding throws
        // when the views are looked up.
        return R.layout.activity_fllow;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText("访客");
        initSmartRefreshlayout();
        // Starts empty; the fetchData(true) call at the end of this method fills it.
        visitAdapter = new VisitAdapter(new ArrayList<VisitBean>());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(visitAdapter);
        visitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                final VisitBean visitBean = visitAdapter.getItem(position);
                // The flag is compared as the string "1", and "1".equals keeps a null flag from
                // throwing; null or any other value takes the unlock path.
                if ("1".equals(visitBean.getIs_buy_visitor())) {
                    UserHomeActivity.start(VisitListActivity.this, visitBean.getId());
                    return;
                }
                PayConfigObj payConfigObj = Tools.getPayConfigObj();
                // Without a pay config no price can be shown, so the tap ends with a toast and no
                // popup.
                if (payConfigObj == null) {
                    ToastUtils.showShort("数据出错");
                    return;
                }
                String content;
                // Only the VIP branch sets a cancel label; non-VIP users pass an empty string to
                // the popup.
                String cancelStr = "";
                // VIP users see only the VIP price; others see the regular price plus the VIP
                // price as an upsell. For example, with prices 20 and 10, a non-VIP message quotes
                // 20 and mentions 10.
                if ("1".equals(Tools.getInfo().getIsvip())) {
                    content = "需要消耗" + payConfigObj.getVisitor_price_vip() + "觅币才可以解锁,您享受VIP尊享价";
                    cancelStr = "取消";
                } else {
                    content = "需要消耗" + payConfigObj.getVisitor_price() + "觅币才可以解锁,开通会员可享受VIP尊享价" + payConfigObj.getVisitor_price_vip() + "觅币";
                }
                // The popup is destroyed on dismiss and ignores outside touches, so only its
                // buttons close it.
                new XPopup.Builder(VisitListActivity.this)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(new UnlockPop(VisitListActivity.this, content, "消耗觅币解锁", cancelStr, new UnlockPop.PopCallback() {
                            @Override
                            public void onOk() {
                                showLoading();
                                // The purchase sends getVisitor_id, while navigation uses getId;
                                // these are two different fields of the bean.
                                userApiModel.buyViewVisitor(visitBean.getVisitor_id(), VisitListActivity.this, new NetCallback<JsonBean>() {
                                    @Override
                                    public void onSuccess(JsonBean model) {
                                        closeLoading();
                                        UserHomeActivity.start(VisitListActivity.this, visitBean.getId());
                                        // Marking the bean locally lets a later tap skip the popup
                                        // without reloading, and notifyItemChanged redraws just
                                        // that cell.
                                        visitBean.setIs_buy_visitor("1");
                                        visitAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onFailure(int errCode, String errMsg) {
                                        closeLoading();
                                        // On failure the server message is shown and the item
                                        // stays locked.
                                        ToastUtils.showShort(errMsg);
                                    }
                                });

                            }
                        }))
                        .show();
            }
        });

        // The first load runs as a refresh, so it replaces the empty starting list.
        fetchData(true);
    }

    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fetchData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fetchData(false);
    }

    @Override
    protected void fetchData(final boolean refresh) {
        // The refresh flag decides whether results replace or extend the adapter's data.
        super.fetchData(refresh);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("p", mNextRequestPage);

        userApiModel.getVisitList(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean resp) {
                // Both indicators are stopped before the data is applied, so the spinner also ends
                // on an empty result.
                stopRefresh();
                List<VisitBean> list = resp.fromJsonList(new TypeToken<List<VisitBean>>() {
                }.getType());
                // A null page is treated as empty; on refresh this clears the grid, and on
                // load-more it appends nothing.
                if (list == null) {
                    list = new ArrayList<>();
                }

                if (refresh) {
                    visitAdapter.setNewInstance(list);
                } else {
                    visitAdapter.addData(list);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Only a failed load-more decrements the page counter; a failed refresh leaves it
                // unchanged.
                if (!refresh) mNextRequestPage--;
                stopRefresh();
            }
        });
    }

    @Override
    protected void stopRefresh() {
        super.stopRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
