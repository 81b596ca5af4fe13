/*
 * Lists the current user's fans in a list with pull-to-refresh and load-more, fetching each page
 * from the server with the uid, token and page number. The first load and pull-down call
 * fetchData(true), which replaces the list; load-more calls fetchData(false), which appends to it.
 * Tapping a row opens that user's home page. The row's message button opens a chat only after
 * checks on the viewer's own profile and on the two users' sex fields. Both the success and
 * failure paths end in stopRefresh, so the layout's spinners are stopped either way.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.im.ui.activity.ChatRoomActivity;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.adapter.FansAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansActivity extends DarkToolbarActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    FansAdapter fansAdapter;
    UserApiModel userApiModel = new UserApiModel();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FansActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText("粉丝");
        initSmartRefreshlayout();
        // Starts empty; the first fetchData(true) fills it.
        fansAdapter = new FansAdapter(new ArrayList<UserBaseInfo.UserBeant>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fansAdapter);
        fansAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                UserBaseInfo.UserBeant userBeant = fansAdapter.getItem(position);
                // Only the row's id is passed to the home screen.
                UserHomeActivity.start(FansActivity.this, userBeant.getId());
            }
        });
        fansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_pri_msg:
                        UserBaseInfo.UserBeant userBeant = fansAdapter.getItem(position);
                        // The viewer's own cached profile. Without it the chat rules cannot be
                        // checked, so the click ends with a toast.
                        UserBaseInfo.UserBeant myInfo = Tools.getInfo();
                        if (myInfo == null) {
                            ToastUtils.showShort("信息错误");
                            return;
                        }
                        // The rules apply in order: an empty own sex stops with an error toast,
                        // and an own sex equal to the fan's stops with a no-permission toast;
                        // otherwise the chat opens. For example, own "1" with fan "1" is blocked.
                        // Own "1" with fan "2", or with a fan whose sex is null, passes, because
                        // equals returns false.
                        if (!TextUtils.isEmpty(myInfo.getSex())) {
                            if (myInfo.getSex().equals(userBeant.getSex())) {
                                ToastUtils.showShort("无此权限");
                                return;
                            }
                        } else {
                            ToastUtils.showShort("性别错误");
                            return;
                        }
                        // A fresh object that carries only the seven fields copied here; every
                        // other field keeps its default.
                        UserBaseInfo.UserBeant chatUser = new UserBaseInfo.UserBeant();
                        chatUser.setId(userBeant.getId());
                        chatUser.setUser_nickname(userBeant.getUser_nickname());
                        chatUser.setAvatar(userBeant.getAvatar());
                        chatUser.setAvatar_thumb(userBeant.getAvatar_thumb());
                        chatUser.setIsvip(userBeant.getIsvip());
                        chatUser.setIsauth(userBeant.getIsauth());
                        chatUser.setIsdisturb(userBeant.getIsdisturb());
                        // Each flag is true only for the exact string "1". Null or any other value
                        // gives false without an exception, because the literal is the receiver.
                        boolean isU2t = "1".equals(userBeant.getU2t());
                        boolean black = "1".equals(userBeant.getIsblack());
                        ChatRoomActivity.start(FansActivity.this, chatUser, isU2t, black);
                        break;
                }
            }
        });
        // Loads the first page as a refresh, so the adapter's list is replaced rather than
        // appended to.
        fetchData(true);
    }

    protected void initSmartRefreshlayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        fetchData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        fetchData(false);
    }

    @Override
    protected void fetchData(final boolean refresh) {
        super.fetchData(refresh);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", Tools.getUid());
        paramMap.put("token", Tools.getToken());
        paramMap.put("p", mNextRequestPage);
        userApiModel.getFansList(paramMap, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean jsonBean) {
                stopRefresh();
                List<UserBaseInfo.UserBeant> list = jsonBean.fromJsonList(new TypeToken<List<UserBaseInfo.UserBeant>>() {
                }.getType());
                // A null list becomes empty, so a refresh clears the old rows and a load-more adds
                // nothing instead of failing.
                if(list == null) {
                    list = new ArrayList<>();
                }
                if(refresh) {
                    fansAdapter.setNewInstance(list);
                }else{
                    fansAdapter.addData(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // After a failed load-more the page counter goes back by one; a failed refresh
                // leaves it unchanged.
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

    @Override
    protected int getLayoutId() {
        // This layout must provide the ids refreshLayout and recyclerView, since the generated
        // binding requires both.
        return R.layout.activity_fllow;
    }
}
