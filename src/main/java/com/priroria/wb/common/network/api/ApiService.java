/*
 * Declares the two Retrofit calls, both to appapi/, each sending service and version as query
 * parameters and returning the raw JsonBean envelope as an RxJava Observable.
 */
package com.priroria.wb.common.network.api;

import com.priroria.wb.common.entity.resp.base.JsonBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("appapi/")
    Observable<JsonBean> doGet(@QueryMap Map<String, Object> map,
                               @Query("service") String service, @Query("version") String version);

    /**
     * The map goes in a form-encoded body, while service and version still go in the URL query.
     */
    @FormUrlEncoded
    @POST("appapi/")
    Observable<JsonBean> doPost(@FieldMap Map<String, Object> map,
                                @Query("service") String service, @Query("version") String version);


}
