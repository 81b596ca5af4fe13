/*
 * The main screen. It builds four tab pages, whose order is set by the addTab calls, and links the
 * radio group to the ViewPager through a parallel list of button ids. It then fetches the pay
 * config, wires the entry buttons and signs in to IM. It stays registered on EventBus from
 * initWidget until onDestroy, and finishes on a logout or finish-app event.
 */
package com.priroria.wb.milian.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.priroria.wb.common.base.activity.DarkBaseActivity;
import com.priroria.wb.common.base.adapter.base.pager.CommPagerAdapter;
import com.priroria.wb.common.entity.event.LoginOutEvent;
import com.priroria.wb.im.ui.activity.SystemMessageActivity;
import com.priroria.wb.im.utils.ImMessageUtil;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.bean.PayConfigObj;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.event.FinishAppEvent;
import com.priroria.wb.milian.ui.activity.dynamic.LikeActivity;
import com.priroria.wb.milian.ui.activity.dynamic.ReceiveCommentActivity;
import com.priroria.wb.milian.ui.fragment.tab.DynamicTabFragment;
import com.priroria.wb.milian.ui.fragment.tab.MagneticTabFragment;
import com.priroria.wb.milian.ui.fragment.tab.MineTabFragment;
import com.priroria.wb.milian.ui.fragment.tab.MilianTabFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the tab fragments in a ViewPager, switched by the bottom tab bar. Closes on logout.
 */
public class MainActivity extends DarkBaseActivity {

    /**
     * mFragments and mTabIds are parallel lists: entry i of mTabIds is the radio button whose page
     * is mFragments entry i. addTab keeps them in step.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<Integer> mTabIds = new ArrayList<>();
    ViewPager viewPager;
    RadioGroup tabGroup;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers fire only
        // while this screen exists.
        EventBus.getDefault().register(this);
        viewPager = findViewById(R.id.viewPager);
        tabGroup = findViewById(R.id.tabGroup);
        // The call order is the page order: milianTab is page 0 and mineTab is page 3.
        addTab(R.id.milianTab, MilianTabFragment.newInstance());
        addTab(R.id.dynamicTab, DynamicTabFragment.newInstance());
        addTab(R.id.magneticTab, MagneticTabFragment.newInstance());
        addTab(R.id.mineTab, MineTabFragment.newInstance());
        // With the limit equal to the fragment count, 4, every tab page stays alive when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), mFragments));
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button back to its page. Checking dynamicTab gives indexOf 1,
                // so page 1 shows, with no scroll animation.
                viewPager.setCurrentItem(mTabIds.indexOf(checkedId), false);
            }
        });
        // Called after the listener is set, so the listener also runs and the pager shows page 0.
        tabGroup.check(mTabIds.get(0));
        fetchPayConfig();
        findViewById(R.id.msgEntry).setOnClickListener(v -> SystemMessageActivity.forward(this));
        findViewById(R.id.likeEntry).setOnClickListener(v -> LikeActivity.start(this));
        findViewById(R.id.commentEntry).setOnClickListener(v -> ReceiveCommentActivity.start(this));
        // Signs in to IM with the stored uid and sig. The call returns at once when either is
        // empty or when the same pair is already signed in.
        ImMessageUtil.getInstance().loginImClient();
    }

    /**
     * Shows the tab button and puts its fragment at the next page.
     */
    private void addTab(int tabId, Fragment fragment) {
        findViewById(tabId).setVisibility(android.view.View.VISIBLE);
        mTabIds.add(tabId);
        mFragments.add(fragment);
    }

    /**
     * The prices of the paid unlocks, saved for the screens that quote them (visitors, user pages).
     */
    private void fetchPayConfig() {
        new UserApiModel().getPayConfig(0, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean response) {
                // Only the first config in the list is saved; a null or empty list leaves the
                // saved config untouched.
                List<PayConfigObj> list = response.fromJsonList(new TypeToken<List<PayConfigObj>>() {}.getType());
                if (list != null && !list.isEmpty()) {
                    Tools.savePayConfig(list.get(0));
                }
            }

            // A failed request is ignored, and the saved config stays as it was.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        // Logging out closes this screen, which in turn removes its EventBus registration in
        // onDestroy.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishAppEvent(FinishAppEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregister before the superclass tears the screen down, so no event reaches a finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
