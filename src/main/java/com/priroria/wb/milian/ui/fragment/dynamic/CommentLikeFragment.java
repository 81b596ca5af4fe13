/*
 * Shows a paged list of likes received on comments, with pull-to-refresh and load-more driven by a
 * SmartRefreshLayout. initWidget wires both listeners to this fragment, builds the RecyclerView
 * and adapter, then requests the first page. Refresh and load-more both go through fetchData,
 * which asks DynamicApiModel for page mNextRequestPage and either replaces or appends the
 * adapter's rows. Tapping a row opens the detail screen for that item's dynamic id.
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
import com.priroria.wb.milian.ui.adapter.CommentLikeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommentLikeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One model instance per fragment, used by every request.
     */
    DynamicApiModel dynamicApiModel = new DynamicApiModel();
    /**
     * Created in initRecycler; fetchData callbacks use it, so initWidget builds it before the
     * first request.
     */
    CommentLikeAdapter commentLikeAdapter;


    public static CommentLikeFragment newInstance() {
        return new CommentLikeFragment();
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
        // The first page is requested as a refresh, so its rows replace the adapter's empty
        // starting list.
        fetchData(true);
    }

    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    protected void initRecycler() {

        commentLikeAdapter = new CommentLikeAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(commentLikeAdapter);
        commentLikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicLikeItem item = commentLikeAdapter.getItem(position);
                // Passes the tapped row's dynamic id to the detail screen.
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

        // The base fetchData runs first, before mNextRequestPage is read for the request below.
        super.fetchData(refresh);
        //收到评论点赞列表
        dynamicApiModel.receivedCommentLike(mNextRequestPage, CommentLikeFragment.this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean jsonBean) {
                // Both indicators are stopped before parsing, so they end even when the list comes
                // back empty or null.
                stopRefresh();
                List<DynamicLikeItem> entity = jsonBean.fromJsonList(new TypeToken<List<DynamicLikeItem>>() {
                }.getType());
                // A null parse result becomes an empty list, so a refresh with no data clears the
                // old rows and a load-more appends nothing.
                if (entity==null){
                    entity = new ArrayList<>();
                }
                if (refresh) {
                    // A refresh swaps in the new list as a whole; a load-more keeps earlier pages
                    // and adds this one after them.
                    commentLikeAdapter.setNewInstance(entity);
                } else {
                    commentLikeAdapter.addData(entity);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Only a failed load-more steps mNextRequestPage back by one, for example from 3
                // to 2; a failed refresh leaves it unchanged.
                if (!refresh) mNextRequestPage--;
                stopRefresh();
            }
        });
    }

    @Override
    protected void stopRefresh() {
        super.stopRefresh();
        // Both finish calls are made whichever gesture started the request, since this one method
        // ends both the refresh and the load-more paths.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
