package com.priroria.wb.common.util;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.TimeUnit;

import com.priroria.wb.common.network.model.base.ApiModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Second-by-second countdown on the main thread.
 */
public class RxCountDown {

    /**
     * Emits the seconds remaining, seconds first and then one less every second down to 1, and
     * completes one second after the 1. Stops without completing when the owner's lifecycle
     * reaches ON_DESTROY.
     */
    public static void start(final int seconds, final LifecycleOwner owner, Observer<Integer> observer) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long tick) throws Exception {
                        return seconds - tick.intValue();
                    }
                })
                .takeWhile(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer remaining) throws Exception {
                        return remaining > 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> ApiModel.disposeOnDestroy(owner, d))
                .subscribe(observer);
    }
}
