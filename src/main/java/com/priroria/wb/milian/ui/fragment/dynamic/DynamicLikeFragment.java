/*
 * Shows a paged list of likes received on dynamics, using the same layout and DynamicLikeItem rows
 * as the comment-like list. initWidget sets this fragment as refresh and load-more listener,
 * creates the adapter and RecyclerView, then fetches the first page. fetchData requests page
 * mNextRequestPage through receivedDynamicLike and, depending on the refresh flag, replaces or
 * extends the adapter's data; failures and successes both close the refresh indicators. A tap on a
 * row opens the detail screen for that row's dynamic id.
 */
package com.priroria.wb.milian.ui.fragment.dynamic;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.fragment.BaseFragment;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.DynamicLikeItem;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicDetailActivity;
import com.priroria.wb.milian.ui.adapter.DynamicLikeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicLikeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * A single model instance serves all of this fragment's requests.
     */
    DynamicApiModel dynamicApiModel = new DynamicApiModel();
    /**
     * Assigned in initRecycler and used by the network callbacks, so it has to exist before
     * fetchData first runs.
     */
    DynamicLikeAdapter dynamicLikeAdapter;


    public static DynamicLikeFragment newInstance() {
        return new DynamicLikeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_like;
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        initSmartRefreshlayout();
        initRecycler();
        // Starts with a refresh request, so the first response replaces the initially empty
        // adapter list.
        fetchData(true);
    }

    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    protected void initRecycler() {

        dynamicLikeAdapter = new DynamicLikeAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dynamicLikeAdapter);
        dynamicLikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicLikeItem item = dynamicLikeAdapter.getItem(position);
                // The tapped row's dynamic id selects which detail screen opens.
                DynamicDetailActivity.start(getActivity(),item.getDynamicid());
            }
        });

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

        // The base fetchData runs before mNextRequestPage is read for this request.
        super.fetchData(refresh);
        dynamicApiModel.receivedDynamicLike(mNextRequestPage, DynamicLikeFragment.this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean jsonBean) {
                // Indicators end before the response is parsed, so an empty or null list still
                // stops the spinner.
                stopRefresh();
                List<DynamicLikeItem> entity = jsonBean.fromJsonList(new TypeToken<List<DynamicLikeItem>>() {
                }.getType());
                // Null becomes an empty list: a refresh with no data then clears the old rows, and
                // a load-more adds nothing.
                if (entity==null){
                    entity = new ArrayList<>();
                }
                if (refresh) {
                    // A refresh replaces all rows; a load-more appends this page after the ones
                    // already shown.
                    dynamicLikeAdapter.setNewInstance(entity);
                } else {
                    dynamicLikeAdapter.addData(entity);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Only a failed load-more moves mNextRequestPage back by one, e.g. 4 to 3; after a
                // failed refresh it stays as it was.
                if (!refresh) mNextRequestPage--;
                stopRefresh();
            }
        });
    }

    @Override
    protected void stopRefresh() {
        super.stopRefresh();
        // Both finish calls run on every stop, since the same method closes whichever indicator
        // the request came from.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
