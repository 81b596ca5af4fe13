/*
 * Retrofit converter that buffers the whole response body as a string and logs it. It then
 * re-encodes the string and hands a Gson JsonReader to the type adapter, which builds T. The body
 * is closed in finally whether or not parsing succeeds.
 */
package com.priroria.wb.common.network.factory;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String response = value.string(); //将response转换为字符串

            //打印log
            Log.e("response", response);


            try {
                //获取JSONObject的对象,并把服务器返回的String类型的数据传入
                JSONObject object = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MediaType contentType = value.contentType();

            // Uses the charset declared in the Content-Type header, or UTF-8 when there is no
            // content type or it names no charset. The same charset encodes and decodes below, so
            // the bytes round-trip.
            Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;

            ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
            Reader reader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);

            System.out.println(response);

            return adapter.read(jsonReader);

        } finally {
            value.close();
        }
    }
}
