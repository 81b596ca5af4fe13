/*
 * Lists blocked users in a paged RecyclerView inside a SmartRefreshLayout. fetchData(true), run on
 * start and on pull-to-refresh, replaces the list; fetchData(false), run on load-more, appends to
 * it. The page counter mNextRequestPage belongs to the base activity, and a failed load-more
 * decrements it by one. Tapping a row opens that user's home screen, and tapping its btn_follow
 * child calls MyCommonHttpUtil.setBlack. Any BlackEvent received over EventBus updates the
 * matching row through BlackAdapter.setBlack.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.event.BlackEvent;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.network.util.MyCommonHttpUtil;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.BlackAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackListActivity extends DarkToolbarActivity implements OnRefreshListener, OnLoadMoreListener {

    static public void start(Activity activity) {
        Intent intent = new Intent(activity, BlackListActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BlackAdapter blackAdapter;

    UserApiModel userApiModel = new UserApiModel();

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registration here is paired with unregister in onDestroy, so the activity receives
        // BlackEvent while alive and is not held by EventBus afterwards.
        EventBus.getDefault().register(this);
        setTitleText("黑名单");

        initSmartRefreshlayout();

        // The adapter starts empty; the first fetchData fills it.
        blackAdapter = new BlackAdapter(new ArrayList<UserBaseInfo.UserBeant>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(blackAdapter);

        blackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserBaseInfo.UserBeant userBeant = blackAdapter.getItem(position);
                UserHomeActivity.start(BlackListActivity.this,userBeant.getId());
            }
        });

        blackAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserBaseInfo.UserBeant userBeant = blackAdapter.getItem(position);
                if (view.getId() == R.id.btn_follow) {
                    // The row is not changed here; onBlackEventt updates it when a BlackEvent for
                    // that user arrives.
                    MyCommonHttpUtil.setBlack(userBeant.getId(), BlackListActivity.this);
                }

            }
        });


        // The first load runs in refresh mode, so its result replaces the adapter's empty list.
        fetchData(true);
    }


    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fetchData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fetchData(false);
    }

    @Override
    protected void fetchData(final boolean refresh) {
        super.fetchData(refresh);

        // The page is read after super.fetchData, so any change the base class makes for this
        // refresh or load-more is already applied.
        userApiModel.getBlackList(mNextRequestPage, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean jsonBean) {
                // Loading is stopped before parsing, so both the refresh and the load-more
                // spinners end whatever the payload holds.
                stopRefresh();
                List<UserBaseInfo.UserBeant> userBeants = jsonBean.fromJsonList(new TypeToken<List<UserBaseInfo.UserBeant>>() {
                }.getType());
                // A null parse result becomes an empty list: a refresh then clears the rows, and a
                // load-more appends nothing.
                if (userBeants == null) userBeants = new ArrayList<>();
                if (refresh) {
                    blackAdapter.setNewInstance(userBeants);
                } else {
                    blackAdapter.addData(userBeants);
                }
            }

            @Override
            public void onFailure(int codeNet, String msg) {
                // Only a failed load-more touches the page. For example, a counter of 3 becomes 2,
                // while a failed refresh leaves it unchanged.
                if (!refresh) mNextRequestPage--;
                stopRefresh();
            }
        });
    }

    @Override
    protected void stopRefresh() {
        super.stopRefresh();
        // Both finish calls are made because the same callback serves refresh and load-more, and
        // the code does not track which one is pending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackEventt(BlackEvent blackEvent) {
        String toUid = blackEvent.getToUid();
        int isBlack = blackEvent.getIsBlack();
        // The null check guards against an event arriving before the adapter exists.
        if (blackAdapter != null)
            blackAdapter.setBlack(toUid, isBlack);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy, so no event is delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fllow;
    }
}
