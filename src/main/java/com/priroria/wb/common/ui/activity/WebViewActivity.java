/*
 * Opens a URL in a WebView screen. forward can add the user's uid and token to the URL and passes
 * it as the URL extra. initWidget loads it with JavaScript on and follows the page title. Back
 * steps through the page history first, and onDestroy releases the WebView.
 */
package com.priroria.wb.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priroria.wb.common.R;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.util.Tools;

/**
 * Shows one web page, titled with the page's own title.
 */
public class WebViewActivity extends DarkToolbarActivity {

    public static final String URL = "url";
    WebView webView;

    public static void forward(Context context, String url) {
        forward(context, url, true);
    }

    /**
     * @param addArgs appends the signed-in user's uid and token to the url
     */
    public static void forward(Context context, String url, boolean addArgs) {
        if (addArgs && !TextUtils.isEmpty(Tools.getUid())) {
            // Picks the separator by whether a query already exists: a url without "?" gets
            // "?uid=…&token=…", and one with "?" gets "&uid=…". With no uid, the url stays as
            // passed.
            url += (url.contains("?") ? "&" : "?") + "uid=" + Tools.getUid() + "&token=" + Tools.getToken();
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        // Only a non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
