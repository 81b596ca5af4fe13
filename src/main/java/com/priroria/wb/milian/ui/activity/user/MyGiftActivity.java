/*
 * Shows gift totals and a five-column grid of gifts for the user id passed in the launching
 * intent. initWidget reads that id, sets up the refresh layout with load-more turned off, and
 * makes the first request. Every refresh repeats the same single request. Only the first entry of
 * the response is read; it fills the count and value labels and the grid's backing list.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.Gift;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.WordUtil;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.GifAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGiftActivity extends DarkToolbarActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.all_count)
    TextView all_count;
    @BindView(R.id.all_value)
    TextView all_value;

    String toUid;

    /**
     * The same list object is handed to GifAdapter and is later cleared and refilled in place
     * rather than replaced.
     */
    List<Gift.GiftObj> giftObjList = new ArrayList<>();
    GifAdapter gifAdapter;

    UserApiModel userApiModel = new UserApiModel();


    /**
     * Stores toUid under the "touid" key, which initWidget reads back; if the extra is missing,
     * toUid stays null for the request.
     */
    public static void forward(Context activity, String toUid) {
        Intent intent = new Intent(activity, MyGiftActivity.class);
        intent.putExtra("touid", toUid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toUid = getIntent().getStringExtra("touid");
        setTitleText("我的礼物");
        initSmartRefreshlayout();

        gifAdapter = new GifAdapter(giftObjList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(gifAdapter);
        fetchData(true);
    }


    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is switched off; the request carries no page parameter.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fetchData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fetchData(true);
    }

    @Override
    protected void fetchData(boolean refresh) {
        super.fetchData(refresh);
        Map<String, Object> map = new HashMap<>();
        // Only the viewed user's id is sent, and the refresh flag does not change the request.
        map.put("liveuid", toUid);
        userApiModel.getGiftCab(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                stopRefresh();
                List<Gift> giftList = data.fromJsonList(new TypeToken<List<Gift>>() {
                }.getType());
                // A null or empty response leaves the labels and grid showing the previous data.
                if (giftList != null && !giftList.isEmpty()) {
                    Gift gift = giftList.get(0);

                    // The gift_all_count string is used as a format pattern, with the gift count
                    // as its argument.
                    all_count.setText(String.format(WordUtil.getString(R.string.gift_all_count),gift.getNums()));
                    all_value.setText(gift.getTotal());
                    List<Gift.GiftObj> giftObjs = gift.getList();
                    if (giftObjs == null) {
                        giftObjs = new ArrayList<>();
                    }
                    // Clearing before addAll makes each successful response replace the grid
                    // contents instead of adding to them; notifyDataSetChanged then redraws every
                    // cell.
                    giftObjList.clear();
                    giftObjList.addAll(giftObjs);
                    gifAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only closes the spinner, and the old data stays on screen.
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
