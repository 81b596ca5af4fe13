/*
 * Each call to getRetrofit builds a new OkHttpClient and Retrofit, so nothing is cached or shared
 * between callers. Connect timeout is 15 s; read and write timeouts are 20 s each. Bodies are
 * converted through CustomGsonConverterFactory, and the RxJava 2 adapter lets service methods
 * return types such as Observable.
 */
package com.priroria.wb.common.network;

import com.priroria.wb.common.network.factory.CustomGsonConverterFactory;
import com.priroria.wb.common.util.CommonAppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit instance for the API host in CommonAppConfig.HOST.
 */
public class RetrofitUtil {

    public static Retrofit getRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        // Retrofit requires baseUrl to end with "/" and throws when it does not.
        return new Retrofit.Builder()
                .baseUrl(CommonAppConfig.HOST)
                .client(client)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
