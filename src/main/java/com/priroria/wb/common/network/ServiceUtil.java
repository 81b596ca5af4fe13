/*
 * Builds ApiService proxies from one Retrofit instance fetched once at class load; each
 * getApiService call creates a new proxy.
 */
package com.priroria.wb.common.network;

import com.priroria.wb.common.network.api.ApiService;

import retrofit2.Retrofit;

public class ServiceUtil {
    static Retrofit retrofit = RetrofitUtil.getRetrofit();

    public static ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }
}
