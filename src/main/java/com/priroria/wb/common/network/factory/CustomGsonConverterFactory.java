/*
 * Gives Retrofit a response converter for each requested type, all sharing one default Gson
 * instance. Only responseBodyConverter is overridden, so this factory supplies no request-body
 * converter.
 */
package com.priroria.wb.common.network.factory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every response body through GsonResponseBodyConverter.
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Private, so instances come only from create().
     */
    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // getAdapter resolves, and Gson caches, a TypeAdapter for the exact generic type Retrofit
        // asks for, such as a parameterised envelope type.
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
