/*
 * Shows one web page, whose address arrives in the fragment arguments, inside a WebView that is
 * built in code and added to the layout's container. newInstance stores the address under the
 * "url" key; initWidget reads it back, builds and configures the WebView in initV, and only then
 * calls loadData, so the view exists before the load. loadData loads at most once per fragment
 * instance, and onDestroy detaches and destroys the WebView.
 */
package com.priroria.wb.milian.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priroria.wb.common.base.fragment.BaseFragment;
import com.priroria.wb.common.util.L;
import com.priroria.wb.milian.R;

public class WebFragment extends BaseFragment {
    /**
     * Created in initV rather than inflated from the layout, so it stays null until initWidget has
     * run; loadData and onDestroy both check for that.
     */
    private WebView mWebView;
    String url;
    /**
     * Set on the first loadData call, before the null check, so later calls return at once even if
     * nothing was loaded that first time.
     */
    private boolean mLoadData;


    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Relies on the bundle set by newInstance; without arguments getArguments() returns null
        // and this line throws.
        url = getArguments().getString("url");
        initV(view);
        loadData();
    }

    protected void initV(View v) {
        ViewGroup container = v.findViewById(R.id.container);
        mWebView = new WebView(mContext);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭越界滚动效果
        container.addView(mWebView);
        //设置在当前webview打开网页
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e("H5-------->"+url);
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = mWebView.getSettings();
        //设置js可用
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android5.0以上 android默认就不让http和https混用的
            // Compatibility mode lets an https page still load some http resources.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    public void loadData() {
        if (mLoadData) {
            return;
        }
        mLoadData = true;
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is removed from its parent before destroy() so the view tree no longer
            // holds a destroyed view.
            ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
