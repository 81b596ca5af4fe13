/*
 * Shows a paged two-column grid of other users plus two horizontal strips of at most three ranking
 * entries each, all filled from one home-list request. initWidget wires the adapters and the
 * refresh layout, picks a default sex filter from the stored profile and loads page 1.
 * Pull-to-refresh, the header tap and an accepted filter reload page 1, while load-more asks for
 * the next page. The first element of each response supplies both ranking lists and the grid rows,
 * and stopRefresh ends whichever animation is running. The sex, age and location fields are the
 * filter state every request sends, and only VIP users may change them.
 */
package com.priroria.wb.milian.ui.fragment.tab;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.fragment.BaseFragment;
import com.priroria.wb.common.entity.BillboardItem;
import com.priroria.wb.common.entity.HomeHotResponse;
import com.priroria.wb.common.entity.MiFriendItem;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.event.LocationGetCityEvent;
import com.priroria.wb.common.entity.resp.IsattentResponse;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.HomeApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.view.pop.OpenVipPop;
import com.priroria.wb.im.ui.activity.ChatRoomActivity;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.activity.user.BillActivity;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;
import com.priroria.wb.milian.ui.adapter.BillboardHomeAdapter;
import com.priroria.wb.milian.ui.adapter.CommonAdapter;
import com.priroria.wb.view.pop.HomeFilterPop;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as its own refresh and load-more listener, so the refresh layout's pull gestures land
 * in onRefresh and onLoadMore.
 */
public class MilianTabFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.llTopViewView)
    LinearLayout llTopViewView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page number of the last grid request; fetchData resets it to 1 on refresh and bumps
     * it for load-more, so it runs ahead of the loaded data until a response arrives.
     */
    protected int mNextRequestPage = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.llThEmptyView)
    View llThEmptyView;
    @BindView(R.id.thRecyclerView)
    RecyclerView thRecyclerView;
    @BindView(R.id.llMlEmptyView)
    View llMlEmptyView;
    @BindView(R.id.mlRecyclerView)
    RecyclerView mlRecyclerView;

    /**
     * Filter state sent with every fetch: sex is always set in initWidget, while the age bounds
     * and location stay null, and are left out of requests, until a VIP user accepts a filter.
     */
    String sex;
    String startAges;
    String endAges;
    String locs;
    HomeApiModel homeApiModel = new HomeApiModel();
    UserApiModel userApiModel = new UserApiModel();
    /**
     * Backs the two-column grid; its rows are MiFriendItem objects, which both click listeners
     * cast back to.
     */
    CommonAdapter commonAdapter;

    /**
     * Replaced with a new adapter on every successful fetch by initThView and initMlView.
     */
    BillboardHomeAdapter thAdapter;
    BillboardHomeAdapter mlAdapter;

    public MilianTabFragment() {
    }

    public static MilianTabFragment newInstance() {
        return new MilianTabFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_milian;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setPaddingSmart(getActivity(), llTopViewView);

        // Starts empty; the first fetchData fills it with setNewInstance.
        commonAdapter = new CommonAdapter(new ArrayList());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's data, so the row's user id opens that user's
                // profile.
                MiFriendItem item = (MiFriendItem) commonAdapter.getItem(position);
                UserHomeActivity.start(getActivity(), item.getId());
            }
        });

        commonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MiFriendItem item = (MiFriendItem) commonAdapter.getItem(position);
                // Only two child ids are handled; taps on any other child view fall through the
                // switch and do nothing.
                switch (view.getId()) {
                    case R.id.attentionView:
                        refreshAttent(item);
                        break;
                    case R.id.llGreetView:
                        // Greeting requires the signed-in user's profile with a non-empty sex that
                        // differs from the row's sex; each failed check shows a short toast and
                        // returns before any chat is opened.
                        UserBaseInfo.UserBeant userBeant = Tools.getInfo();
                        if (userBeant == null) {
                            ToastUtils.showShort("信息错误");
                            return;
                        }
                        if (TextUtils.isEmpty(userBeant.getSex())) {
                            ToastUtils.showShort("性别错误");
                            return;
                        }
                        if (userBeant.getSex().equals(item.getSex())) {
                            ToastUtils.showShort("无此权限");
                            return;
                        }
                        // The chat screen takes a UserBeant, so one is built from the row: the
                        // single thumb URL fills both avatar fields and the do-not-disturb flag is
                        // left empty.
                        UserBaseInfo.UserBeant chatUser = new UserBaseInfo.UserBeant();
                        chatUser.setId(item.getId());
                        chatUser.setUser_nickname(item.getUser_nickname());
                        chatUser.setAvatar(item.getThumb());
                        chatUser.setAvatar_thumb(item.getThumb());
                        chatUser.setIsvip(item.getIsvip());
                        chatUser.setIsauth(item.getIsauth());
                        chatUser.setIsdisturb("");

                        // Only the exact string "1" counts as already following; null or any other
                        // value passes false.
                        boolean isAttent = "1".equals(item.getIs_attention());
                        ChatRoomActivity.start(getActivity(), chatUser, isAttent, false);
                        break;
                }
            }
        });
        initSmartRefreshlayout();

        // Example: a stored "1" becomes "2" and "2" becomes "1"; an empty value becomes "0", and
        // "0" or any other value is sent unchanged.
        sex = Tools.getSex();
        if (TextUtils.isEmpty(sex)) {
            sex = "0";
        }
        // List users of the opposite sex by default
        if ("1".equals(sex)) {
            sex = "2";
        } else if ("2".equals(sex)) {
            sex = "1";
        }
        fetchData(true);
    }

    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @OnClick(R.id.llLogView)
    public void llLogViewClick() {
        // Runs the refresh animation after a 50 ms delay, which then calls onRefresh and so
        // fetchData(true).
        refreshLayout.autoRefresh(50);

    }

    @OnClick(R.id.rlThView)
    public void rlThViewClick() {
        // Mode 0 is the same screen the first strip's items open; rlMlViewClick passes 1, matching
        // the second strip.
        BillActivity.start(getActivity(), 0);
    }

    @OnClick(R.id.rlMlView)
    public void rlMlViewClick() {
        BillActivity.start(getActivity(), 1);
    }

    @OnClick(R.id.filterView)
    public void filterViewClick() {


        // The popup is seeded with the current filter; sex must parse as an int here, and the age
        // bounds may still be null before any filter is chosen.
        new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                .asCustom(new HomeFilterPop(getContext(), Integer.parseInt(sex), startAges, endAges, new HomeFilterPop.SelectPosback() {
                    @Override
                    public void onSelectBack(String _sex, String _startAges, String _endAges, String _locs) {
                        // Choices are only applied for a VIP user, whose isvip equals "1";
                        // otherwise the fields keep their old values, no fetch runs and the VIP
                        // popup is shown instead. A missing profile drops the choices with a
                        // toast.
                        UserBaseInfo.UserBeant info = Tools.getInfo();
                        if (info == null) {
                            ToastUtils.showShort("信息错误");
                            return;
                        }
                        if ("1".equals(info.getIsvip())) {
                            sex = _sex;
                            startAges = _startAges;
                            endAges = _endAges;
                            locs = _locs;
                            // Reloads from page 1 so the grid is replaced rather than appended to
                            // under the new filter.
                            fetchData(true);
                        } else {
                            new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new OpenVipPop(getContext(), null)).show();
                        }
                    }
                })).show();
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
        // Example: after pages 1 to 3 are loaded, load-more sets 4 and a refresh sets 1.
        mNextRequestPage = isRefresh ? 1 : mNextRequestPage + 1;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        params.put("sex", sex);
        // Age and location keys are only sent when set; uid, sex and the page are always sent.
        if (!TextUtils.isEmpty(startAges)) {
            params.put("minage", startAges);
        }
        if (!TextUtils.isEmpty(endAges)) {
            params.put("maxage", endAges);
        }

        if (!TextUtils.isEmpty(locs)) {
            params.put("location", locs);
        }
        params.put("p", mNextRequestPage);
        homeApiModel.getHot(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean result) {
                // Ends the animation before parsing so it stops even when the body holds no
                // entries.
                stopRefresh();
                List<HomeHotResponse> responseList = result.fromJsonList(new TypeToken<List<HomeHotResponse>>() {
                }.getType());
                // Only the first element of the parsed list is used; an empty or null list leaves
                // the strips and grid as they were.
                if (responseList != null && !responseList.isEmpty()) {
                    HomeHotResponse response = responseList.get(0);

                    // Null ranking or row lists become empty lists, so the strips show their empty
                    // views and a refresh clears the grid.
                    List<BillboardItem> ths = response.getConsumetop();
                    if (ths == null) {
                        ths = new ArrayList<>();
                    }
                    initThView(ths);
                    List<BillboardItem> mls = response.getProfittop();
                    if (mls == null) {
                        mls = new ArrayList<>();
                    }
                    initMlView(mls);
                    List<MiFriendItem> list = response.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    if (isRefresh) {
                        // A refresh hands the adapter a fresh copy of the rows, while load-more
                        // appends them after the rows already shown.
                        commonAdapter.setNewInstance(new ArrayList<>(list));
                    } else {
                        commonAdapter.addData(list);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                stopRefresh();
                // A failed load-more asks for the same page again next time.
                if (!isRefresh) mNextRequestPage--;
                // Code 1002 alone opens the VIP popup, which ignores outside taps; any other
                // failure only stops the animation and rolls the page back.
                if (code == 1002) {
                    new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .asCustom(new OpenVipPop(getContext(), null)).show();
                }
            }
        });
    }

    @Override
    protected void stopRefresh() {
        // Both finish calls run because the same callbacks end either a refresh or a load-more.
        super.stopRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the register in initWidget.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationGetCityEvent(LocationGetCityEvent event) {

    }

    /**
     * Takes at most the first three entries: five entries show indexes 0 to 2, two entries show
     * both. A new adapter and listener replace the old ones on each call, and tapping any entry
     * opens ranking mode 0 whatever its position. The empty view follows the full list, which is
     * empty exactly when the capped copy is.
     */
    protected void initThView(List<BillboardItem> list) {
        List<BillboardItem> ths = new ArrayList<>();
        if (list.size() <= 3) {
            ths.addAll(list);
        } else {
            for (int i = 0; i < 3; i++) {
                ths.add(list.get(i));
            }
        }

        thAdapter = new BillboardHomeAdapter(ths);
        thRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        thRecyclerView.setNestedScrollingEnabled(false);
        thRecyclerView.setAdapter(thAdapter);
        thAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BillActivity.start(getActivity(), 0);
            }
        });
        if (list.isEmpty()) {
            llThEmptyView.setVisibility(View.VISIBLE);
        } else {
            llThEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Same capping, adapter replacement and empty-view rule as initThView, for the second strip;
     * taps open mode 1.
     */
    protected void initMlView(List<BillboardItem> list) {
        List<BillboardItem> mls = new ArrayList<>();
        if (list.size() <= 3) {
            mls.addAll(list);
        } else {
            for (int i = 0; i < 3; i++) {
                mls.add(list.get(i));
            }
        }
        mlAdapter = new BillboardHomeAdapter(mls);
        mlRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mlRecyclerView.setNestedScrollingEnabled(false);
        mlRecyclerView.setAdapter(mlAdapter);
        mlAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BillActivity.start(getActivity(), 1);
            }
        });
        if (list.isEmpty()) {
            llMlEmptyView.setVisibility(View.VISIBLE);
        } else {
            llMlEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the row's user id as touid along with the caller's uid and token; a failure leaves the
     * row unchanged and shows nothing.
     */
    protected void refreshAttent(MiFriendItem item) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        params.put("token", Tools.getToken());
        params.put("touid", item.getId());

        userApiModel.setAttent(params, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean result) {
                closeLoading();

                List<IsattentResponse> list = result.fromJsonList(new TypeToken<List<IsattentResponse>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {
                    IsattentResponse response = list.get(0);
                    // The reply's isattent value, not a local toggle, becomes the row's new follow
                    // state, and the whole grid is redrawn to show it.
                    item.setIs_attention(response.getIsattent());
                    commonAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
