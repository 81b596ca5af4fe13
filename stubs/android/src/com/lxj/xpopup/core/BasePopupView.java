// Stand-in for XPopup's BasePopupView: a full-screen dimmed overlay on the Activity's decor view that holds the
// popup content; a LifecycleOwner (CREATED on create, RESUMED while shown, DESTROYED after a destroying dismiss).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final String TAG = "BasePopupView";
    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FrameLayout popupContainer;
    private boolean created, showing, destroyed, downOutside;
    private OnBackPressedCallback backCallback;
    private LifecycleOwner host;
    private final LifecycleEventObserver hostObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss();
                destroy();
            }
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }

    /** The layout inflated into the popup's container on first show; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the container of the content sits inside the full-screen overlay. */
    abstract FrameLayout.LayoutParams containerLayoutParams();

    protected FrameLayout getPopupContentView() {
        return popupContainer;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * The overlay is attached and marked as shown at once, with no entry animation, while the
     * library's BasePopupView animates the popup in.
     */
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::show);
            return this;
        }
        Activity activity = findActivity(getContext());
        if (showing || destroyed || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.w(TAG, "show() ignored: " + (showing ? "already showing" : destroyed ? "destroyed" : "no live Activity"));
            return this;
        }
        if (!created) {
            created = true;
            popupContainer = new FrameLayout(getContext());
            addView(popupContainer, containerLayoutParams());
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContainer, true);
            }
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (activity instanceof LifecycleOwner) {
                host = (LifecycleOwner) activity;
                host.getLifecycle().addObserver(hostObserver);
            }
            onCreate();
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        return this;
    }

    /**
     * Removal, onDismiss and any destroy all happen at once here, while the library's
     * BasePopupView first runs its exit animation and does these only after it ends.
     */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismiss);
            return;
        }
        if (!showing) return;
        beforeDismiss();
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        if (destroyed || !created) return;
        destroyed = true;
        if (host != null) host.getLifecycle().removeObserver(hostObserver);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downOutside = isOutside(event);
        } else if (action == MotionEvent.ACTION_UP) {
            if (downOutside && isOutside(event) && popupInfo.isDismissOnTouchOutside) dismiss();
            downOutside = false;
        }
        return true; // the overlay takes every touch, so nothing below it is reached
    }

    private boolean isOutside(MotionEvent event) {
        if (popupContainer == null) return true;
        Rect r = new Rect();
        popupContainer.getHitRect(r);
        return !r.contains((int) event.getX(), (int) event.getY());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
