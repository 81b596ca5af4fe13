package com.priroria.wb.common.util;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.network.model.base.ApiModel;
import com.priroria.wb.common.network.base.NetBaseObserver;
import com.priroria.wb.common.network.base.NetCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work off the main thread and hands its results to a NetCallback on the main thread.
 */
public class AsyncUtil {

    /**
     * The source runs on the io scheduler; values go to callback.onSuccess and errors to
     * callback.onFailure(-1, message) through NetBaseObserver. The work is disposed, and nothing
     * more is delivered, once the owner's lifecycle reaches ON_DESTROY.
     */
    public static <T> void createAsync(ObservableOnSubscribe<T> source, final LifecycleOwner owner,
                                       NetCallback<T> callback) {
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> ApiModel.disposeOnDestroy(owner, d))
                .subscribe(new NetBaseObserver<T>(callback));
    }
}
