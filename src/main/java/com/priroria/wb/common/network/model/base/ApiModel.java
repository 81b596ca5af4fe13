package com.priroria.wb.common.network.model.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.ServiceUtil;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.base.NetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

/**
 * Base of the *ApiModel classes: posts the map to appapi/ on an io thread and hands the reply to a
 * NetObserver on the main thread. The call is dropped when the owner is destroyed.
 */
public class ApiModel {

    public static final String VERSION = "1.0.0";

    protected void doPost(Map<String, Object> map, String service, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        // Retrofit's @FieldMap rejects null values, so absent fields are simply not sent.
        map.values().removeIf(Objects::isNull);
        ServiceUtil.getApiService().doPost(map, service, VERSION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> disposeOnDestroy(owner, d))
                .subscribe(new NetObserver(callback));
    }

    /**
     * Disposes d when owner reaches ON_DESTROY (at once when it already has); must run on the main thread.
     */
    public static void disposeOnDestroy(LifecycleOwner owner, Disposable d) {
        if (owner == null) {
            return;
        }
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            d.dispose();
            return;
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    d.dispose();
                }
            }
        });
    }
}
