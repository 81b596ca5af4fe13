/*
 * Shows a pageable list of the users the current user follows, requested with uid, token and a
 * page number. initWidget wires the pull-to-refresh layout, the adapter and the click handlers,
 * then loads the first page. onRefresh and onLoadMore both go through fetchData, which replaces
 * the rows or appends to them depending on its flag. Each network result, success or failure, ends
 * in stopRefresh so the spinners close, and follow-state changes reach the list through EventBus,
 * registered in initWidget and unregistered in onDestroy.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.event.FollowEvent;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.network.util.MyCommonHttpUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.FollowAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FllowActivity extends DarkToolbarActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    FollowAdapter followAdapter;

    UserApiModel userApiModel = new UserApiModel();

    /**
     * Passes no extras, so the list is always for the uid that Tools.getUid() returns when
     * fetchData runs.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FllowActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fllow;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registration happens before followAdapter is created, which is why onFollowEvent checks
        // the adapter for null.
        EventBus.getDefault().register(this);
        setTitleText("关注");

        initSmartRefreshlayout();

        // Starts empty; the first rows come from the fetchData(true) call at the end of this
        // method.
        followAdapter = new FollowAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(followAdapter);

        followAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a row opens that user's home page, keyed by the row's id.
                UserBaseInfo.UserBeant userBeant = followAdapter.getItem(position);
                UserHomeActivity.start(FllowActivity.this,userBeant.getId());
            }
        });

        followAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserBaseInfo.UserBeant userBeant = followAdapter.getItem(position);
                // Only the follow button reacts, and the row is not changed here; within this
                // class, the list's follow flag changes only in onFollowEvent.
                if (view.getId() == R.id.btn_follow) {
                    MyCommonHttpUtil.setAttention(userBeant.getId(), FllowActivity.this);
                }
            }
        });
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
    protected void fetchData(boolean refresh) {
        super.fetchData(refresh);
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", Tools.getUid());
        maps.put("token", Tools.getToken());
        maps.put("p", mNextRequestPage);
        userApiModel.getFollowsList(maps, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                stopRefresh();
                List<UserBaseInfo.UserBeant> userList = data.fromJsonList(new TypeToken<List<UserBaseInfo.UserBeant>>() {
                }.getType());
                // A null parse result becomes an empty list, so a refresh with no data clears the
                // rows and a load-more adds nothing.
                if (userList == null) {
                    userList = new ArrayList<>();
                }
                if (refresh) {
                    followAdapter.setNewInstance(userList);
                } else {
                    followAdapter.addData(userList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load-more lowers mNextRequestPage by one, offsetting any advance made
                // for this page; a failed refresh leaves the counter unchanged.
                if (!refresh) mNextRequestPage--;
                stopRefresh();
            }
        });
    }


    @Override
    protected void stopRefresh() {
        super.stopRefresh();
        // Both finish calls are made because this one method ends both a pull-down refresh and a
        // load-more, and callers do not say which was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (event != null && followAdapter != null) {
            followAdapter.setFollow(event.getToUid(), event.getIsAttention());
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initWidget so the destroyed activity stops receiving
        // FollowEvents.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
