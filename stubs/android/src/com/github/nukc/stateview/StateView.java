// Stand-in for StateView: a view laid over the content that is hidden while content shows and, on showRetry,
// covers it with a tap-to-retry notice that calls the retry listener.
package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private OnRetryClickListener retryListener;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        TextView retry = new TextView(context);
        retry.setText("加载失败，点击重试");
        retry.setTextColor(0xFF7D7D7D);
        retry.setGravity(Gravity.CENTER);
        addView(retry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
                if (retryListener != null) retryListener.onRetryClick();
            }
        });
        setVisibility(GONE);
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryListener = listener;
    }

    public void showRetry() {
        setVisibility(VISIBLE);
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
