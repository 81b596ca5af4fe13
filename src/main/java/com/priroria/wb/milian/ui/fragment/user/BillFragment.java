/*
 * Shows one of two paged lists of bill entries in a pull-to-refresh RecyclerView: consumption
 * records when the "pos" argument is 0, earnings records otherwise. initWidget reads the argument,
 * wires the refresh layout, the adapter and four period buttons, then loads the list. Refresh,
 * load-more and a period change all go through fetchData. fetchData calls consumeList or
 * profitList with the shared mNextRequestPage and mType. A refresh replaces the adapter's rows,
 * while a load-more appends to them.
 */
package com.priroria.wb.milian.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.fragment.BaseFragment;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.interfaces.OnItemClickListener;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.HomeApiModel;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.ListBean;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;
import com.priroria.wb.milian.ui.adapter.MainListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Period keys passed to the server as the type argument; onClick maps each of the four buttons
     * to one of them.
     */
    public static final String TOTAL = "total";
    public static final String DAY = "day";
    public static final String WEEK = "week";
    public static final String MONTH = "month";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MainListAdapter mainListAdapter;
    /**
     * Current period, shared by every request; it starts as DAY, so the first load asks for the
     * daily list.
     */
    protected String mType = DAY;

    //  0-消费记录     1-收益记录
    int pos;

    HomeApiModel homeApiModel = new HomeApiModel();

    /**
     * The only place the "pos" argument is set; initWidget reads it through getArguments(), which
     * is null for a fragment built with the plain constructor.
     */
    public static BillFragment newInstance(int pos) {
        BillFragment fragment = new BillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        pos = getArguments().getInt("pos");
        initSmartRefreshlayout();
        initRecycler();

        root.findViewById(R.id.btn_day).setOnClickListener(this);
        root.findViewById(R.id.btn_week).setOnClickListener(this);
        root.findViewById(R.id.btn_month).setOnClickListener(this);
        root.findViewById(R.id.btn_total).setOnClickListener(this);

        fetchData(true);
    }

    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    protected void initRecycler() {
        // Adapter mode: 0 for consumption records, 1 for any other pos value.
        int type = pos == 0 ? 0 : 1;
        mainListAdapter = new MainListAdapter(getActivity(), type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mainListAdapter);

        mainListAdapter.setOnItemClickListener(new OnItemClickListener<ListBean>() {
            @Override
            public void onItemClick(ListBean listBean, int position) {
                // Opens the home page of the user whose uid the tapped entry carries.
                UserHomeActivity.start(getActivity(), listBean.getUid());
            }
        });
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
        // Both branches parse the reply and handle failure the same way; only the endpoint
        // differs.
        if (pos == 0) {
            //消费记录
            homeApiModel.consumeList(mNextRequestPage, mType, this, new NetCallback<JsonBean>() {
                @Override
                public void onSuccess(JsonBean beanRsp) {
                    stopRefresh();
                    List<ListBean> listBeans = beanRsp.fromJsonList(new TypeToken<List<ListBean>>() {
                    }.getType());
                    // A missing or unparsable list becomes an empty one, so the adapter always
                    // receives a non-null list.
                    if (listBeans == null) listBeans = new ArrayList<>();
                    // The refresh flag captured when the request was made decides, when the reply
                    // arrives, whether rows are replaced or appended.
                    if (refresh) {
                        mainListAdapter.refreshData(listBeans);
                    } else {
                        mainListAdapter.insertList(listBeans);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // After a failed load-more, mNextRequestPage steps back by one; a failed
                    // refresh leaves it unchanged.
                    if (!refresh) mNextRequestPage--;
                    stopRefresh();
                }
            });
        } else {
            //收益记录
            homeApiModel.profitList(mNextRequestPage, mType, this, new NetCallback<JsonBean>() {
                @Override
                public void onSuccess(JsonBean beanRsp) {
                    stopRefresh();
                    List<ListBean> listBeans = beanRsp.fromJsonList(new TypeToken<List<ListBean>>() {
                    }.getType());
                    if (listBeans == null) listBeans = new ArrayList<>();
                    if (refresh) {
                        mainListAdapter.refreshData(listBeans);
                    } else {
                        mainListAdapter.insertList(listBeans);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (!refresh) mNextRequestPage--;
                    stopRefresh();
                }
            });
        }
    }

    @Override
    protected void stopRefresh() {
        super.stopRefresh();
        // Both indicators are finished because this one routine ends refresh and load-more
        // requests alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        String type = null;
        int id = v.getId();
        if (id == R.id.btn_day) {
            type = DAY;
        } else if (id == R.id.btn_week) {
            type = WEEK;
        } else if (id == R.id.btn_month) {
            type = MONTH;
        } else if (id == R.id.btn_total) {
            type = TOTAL;
        }
        // Reloads only on a real change. Tapping Week while mType is "day" sets "week" and
        // refreshes. Tapping Day again does nothing. An unknown view id leaves type null and is
        // skipped.
        if (!TextUtils.isEmpty(type) && !type.equals(mType)) {
            mType = type;
            fetchData(true);
        }
    }
}
