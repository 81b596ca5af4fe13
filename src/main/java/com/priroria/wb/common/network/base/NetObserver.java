/*
 * Checks a JsonBean response in two layers before calling the NetCallback. The outer ret must be
 * 200 and the inner Data code must be 0 for onSuccess, which receives the whole bean, not just
 * Data. Every other case calls onFailure, with the server's code when Data exists and -1
 * otherwise. Disposal and error handling match NetBaseObserver.
 */
package com.priroria.wb.common.network.base;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.entity.resp.base.Data;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.exception.CustomException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer返回值基类
 */
public class NetObserver implements Observer<JsonBean> {

    Disposable disposable;
    NetCallback<JsonBean> netCallback;

    public NetObserver(NetCallback<JsonBean> netCallback) {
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
    public void onNext(JsonBean bean) {
        if (netCallback != null) {
            if (bean != null) {
                // Outer check: any ret other than 200 skips Data entirely and reports -1 with the
                // bean's own msg.
                if (200 == bean.getRet()) {
                    Data data = bean.getData();
                    if (data != null) {
                        // Inner check: only code 0 succeeds. For example, ret 200 with code 700
                        // reaches onFailure(700, data msg), the same call the final else makes for
                        // any other nonzero code.
                        if (0 == data.getCode()) {
                            netCallback.onSuccess(bean);
                        } else if (700 == data.getCode()) {
                            netCallback.onFailure(data.getCode(), data.getMsg());
                        } else {
                            netCallback.onFailure(data.getCode(), data.getMsg());
                        }
                    } else {
                        netCallback.onFailure(-1, bean.getMsg());
                        Log.e("NetObserver", "服务器返回值异常--->ret: " + bean.getRet() + " msg: " + bean.getMsg());
                    }
                } else {
                    netCallback.onFailure(-1, bean.getMsg());
                    Log.e("NetObserver", "服务器返回值异常--->ret: " + bean.getRet() + " msg: " + bean.getMsg());
                }
            } else {
                Log.e("NetObserver", "服务器返回值异常--->bean = null");
                // A null bean reports -1 with a fixed message instead of being dereferenced.
                netCallback.onFailure(-1, "bean = null");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (netCallback != null) {
            if (!CustomException.isCustomException(e)) {
                ToastUtils.showShort(e.getMessage());
            }
            netCallback.onFailure(-1, e.getMessage());
        }
    }
}
