package com.priroria.wb.milian.ui.activity.dynamic;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.DynamicItem;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.HomeDynamicAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dynamics of one topic (route /app/DynamicCircleActivity, extra "topic"), titled with it.
 */
public class DynamicCircleActivity extends DarkToolbarActivity implements OnRefreshLoadMoreListener {
    SmartRefreshLayout refreshLayout;
    HomeDynamicAdapter adapter;
    DynamicApiModel dynamicApiModel = new DynamicApiModel();
    String topic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_circle;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        topic = getIntent().getStringExtra("topic");
        setTitleText("#" + topic);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new HomeDynamicAdapter(new ArrayList<>(), this, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                DynamicDetailActivity.start(DynamicCircleActivity.this, adapter.getItem(position).getId());
            }
        });
        fetchData(true);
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
    protected void fetchData(boolean isRefresh) {
        super.fetchData(isRefresh);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        params.put("sex", "0");
        params.put("talk", topic);
        params.put("p", mNextRequestPage);
        dynamicApiModel.getDynamicList(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean result) {
                stopRefresh();
                List<DynamicItem> list = result.fromJsonList(new TypeToken<List<DynamicItem>>() {}.getType());
                if (list == null) list = new ArrayList<>();
                if (isRefresh) {
                    adapter.setNewInstance(list);
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                stopRefresh();
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    protected void stopRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
