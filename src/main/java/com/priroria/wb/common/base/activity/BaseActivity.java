/*
 * Base for activities: onCreate registers the activity with BaseAppManager, inflates
 * getLayoutId(), binds views through setContentView, then runs initWidget and initData. That order
 * lets subclasses use bound views in both hooks. It also keeps a paging counter for fetchData and
 * a shared progress HUD. onDestroy reverses the setup.
 */
package com.priroria.wb.common.base.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.priroria.wb.common.base.BaseAppManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to true in onDestroy, so callbacks that finish late can check it before touching the
     * activity.
     */
    public boolean mIsDestroy;
    protected KProgressHUD mKProgressHUD;
    /**
     * Page number of the next request; fetchData keeps it up to date.
     */
    protected int mNextRequestPage = 1;

    /**
     * 当前actviti的上下文
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        //添加到Activity栈
        BaseAppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        initWidget();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here means any layout a subclass sets is bound. The unbinder later used in
        // onDestroy comes only from this call.
        unbinder = ButterKnife.bind(this);
    }

    Unbinder unbinder;

    //获取布局资源ID的抽象方法
    protected abstract int getLayoutId();

    /**
     * fetch data
     *
     * @param isRefresh 是否刷新
     */
    protected void fetchData(boolean isRefresh) {
        // A refresh restarts at page 1. Each load-more adds one, so after a refresh two load-more
        // calls leave it at 3.
        if (isRefresh) {
            mNextRequestPage = 1;
        } else {
            mNextRequestPage++;
        }
    }

    protected void stopRefresh() {

    }

    protected void initWidget() {
    }

    protected void initData() {

    }


    public void showLoading() {
        // A new HUD is built only when none is showing, so repeated calls do not stack spinners.
        // Because it is cancellable, a user dismissal lets the next call create a fresh one.
        if (mKProgressHUD == null || !mKProgressHUD.isShowing()) {
            mKProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    }

    public void closeLoading() {
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Dismissing the HUD first keeps a showing dialog from outliving its window. Unbinding
        // needs onCreate to have reached setContentView.
        closeLoading();
        mIsDestroy = true;
        unbinder.unbind();
        BaseAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
