/*
 * Base fragment that inflates its layout once and keeps it in mRoot. Later onCreateView calls
 * detach that same view from its old parent and return it, so binding, restore, initWidget and
 * initData run only on the first creation. onCreate passes the arguments to initBundle before any
 * view exists. The loading calls forward to the host BaseActivity.
 */
package com.priroria.wb.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priroria.wb.common.base.activity.BaseActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * 是否已经销毁
     */
    protected boolean mIsDestroy;
    /**
     * The fragment's arguments as read in onCreate; null when none were set.
     */
    protected Bundle mBundle;
    protected View mRoot;//root view

    /**
     * Created with the fragment, so it uses the Looper of the thread that built the fragment.
     */
    protected Handler baseHandler = new Handler();


    /**
     * 当前actviti的上下文
     */
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mNextRequestPage = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Valid only between onAttach and onDetach; cleared again in onDetach.
        this.mContext = context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mBundle = getArguments();
        initBundle(mBundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A View can have only one parent, and adding one that still has a parent throws. Removing
        // the cached root first lets it be attached to the new container.
        if (null != mRoot) {
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (null != parent) {
                parent.removeView(mRoot);
            }
        } else {
            //初始化布局
            mRoot = inflater.inflate(getLayoutId(), container, false);
            this.mInflater = inflater;
            // Runs before binding, so a subclass can change the inflated root before ButterKnife
            // looks up the views.
            onBindViewBefore(mRoot);
            unbinder = ButterKnife.bind(this, mRoot);

            // Runs only when the first view creation comes with saved state. A view reused from
            // mRoot skips restore and init.
            if (savedInstanceState != null) {
                onRestartInstance(savedInstanceState);

            }
            initWidget(mRoot);
            initData();
        }
        return mRoot;
    }

    Unbinder unbinder;

    //获取布局资源ID的抽象方法
    protected abstract int getLayoutId();


    protected void initBundle(Bundle bundle) {

    }


    protected void onBindViewBefore(View root) {

    }


    /**
     * 恢复数据
     *
     * @param bundle
     */
    protected void onRestartInstance(Bundle bundle) {

    }

    protected void initWidget(View root) {

    }

    /**
     * fetch data
     *
     * @param isRefresh 是否刷新
     */
    protected void fetchData(boolean isRefresh) {
        // Same paging rule as the activity base: a refresh returns to 1 and each load-more adds
        // one.
        if (isRefresh) {
            mNextRequestPage = 1;
        } else {
            mNextRequestPage++;
        }
    }

    protected void stopRefresh() {

    }

    protected void initData() {

    }

    /**
     * Defaults to false; subclasses override it to ask for a state view.
     */
    protected boolean needStateView() {
        return false;
    }

    /**
     * Requires the host activity to be a BaseActivity; the cast fails otherwise.
     */
    public void showLoading() {

        ((BaseActivity) getActivity()).showLoading();
    }

    public void closeLoading() {
        ((BaseActivity) getActivity()).closeLoading();
    }
}
