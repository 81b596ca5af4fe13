/*
 * Shows a paged list of system notices with pull-to-refresh and load-more. initWidget sets up the
 * refresh listeners and an empty adapter, then requests the first page. Both gestures call
 * fetchData, which sends uid, token and the page from mNextRequestPage, the counter shared with
 * the base class. On success the parsed notices replace the list on refresh or are appended on
 * load-more, and both paths end the refresh indicators.
 */
package com.priroria.wb.im.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.ImApiModel;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.im.R;
import com.priroria.wb.im.R2;
import com.priroria.wb.im.entity.SystemMessageBean;
import com.priroria.wb.im.ui.adapter.SystemMsgAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageActivity extends DarkToolbarActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    ImApiModel apiModel = new ImApiModel();
    SystemMsgAdapter systemMsgAdapter;

    public static void forward(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText(getString(R.string.im_system_msg));
        initSmartRefreshlayout();
        // The adapter starts with no items; the first fetch fills it.
        systemMsgAdapter = new SystemMsgAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(systemMsgAdapter);
        // Refresh mode on open, so the first page replaces the empty list.
        fetchData(true);
    }


    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_message;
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
        // The base call runs before the page is read, so any change it makes to mNextRequestPage
        // goes into the "p" parameter.
        super.fetchData(refresh);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("p", mNextRequestPage);
        apiModel.getSysNotice(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                // Indicators stop before parsing, so they end even when the response holds no
                // notices.
                stopRefresh();
                List<SystemMessageBean> list = data.fromJsonList(new TypeToken<List<SystemMessageBean>>(){}.getType());
                // A null parse result becomes an empty list: a refresh then clears the old
                // notices, and a load-more adds nothing.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (refresh) {
                    systemMsgAdapter.setNewInstance(list);
                } else {
                    systemMsgAdapter.addData(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a failed load-more steps the page back; if mNextRequestPage was 3, it
                // becomes 2. A failed refresh leaves it unchanged.
                if (!refresh) mNextRequestPage--;
                stopRefresh();
            }
        });
    }

    @Override
    protected void stopRefresh() {
        super.stopRefresh();
        // Both indicators are finished because this one method ends either gesture and does not
        // know which one is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
