/*
 * Adapts an RxJava Observer to a NetCallback. Each emitted item goes to onSuccess and each error
 * goes to onFailure with code -1. onSubscribe stores the Disposable, and onComplete later disposes
 * it.
 */
package com.priroria.wb.common.network.base;

import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.network.exception.CustomException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer返回值基类
 */
public class NetBaseObserver<T> implements Observer<T> {

    Disposable disposable;
    NetCallback<T> netCallback;

    public NetBaseObserver(NetCallback<T> netCallback) {
        this.netCallback = netCallback;
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T data) {
        if (netCallback != null) {
            netCallback.onSuccess(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        // With no callback the error is dropped silently, toast included. Otherwise a toast shows
        // the message unless isCustomException reports true, and onFailure then gets -1 in both
        // cases.
        if (netCallback != null) {
            if (!CustomException.isCustomException(e)) {
                ToastUtils.showShort(e.getMessage());
            }
            netCallback.onFailure(-1, e.getMessage());
        }
    }
}
