/*
 * Envelope for server replies: an int ret code, a msg String and a Data holder whose info element
 * the two methods turn into typed objects with Gson. fromJsonList handles an array info and
 * fromJson an object info. Both return null when data or info is missing or JSON null, and both
 * log rather than throw when the shape or content does not match, so callers must null-check the
 * result even though each declares JsonSyntaxException.
 */
package com.priroria.wb.common.entity.resp.base;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.lang.reflect.Type;

public class JsonBean implements Serializable {
    private int ret;
    private String msg;
    protected Data data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Expects info to be a JSON array. A missing info gives null; a non-array info, or bad JSON,
     * is logged and gives null.
     */
    public <T> T fromJsonList(Type type) throws JsonSyntaxException {
        if (this.data == null)
            return null;

        JsonElement jsonElement = data.getInfo();

        if (jsonElement == null || jsonElement.isJsonNull())
            return null;

        T result = null;
        try {
            // The array is written back to text before parsing; Gson then maps it onto the given
            // type, such as a List of some bean.
            result = new Gson().fromJson(jsonElement.getAsJsonArray().toString(), type);
        } catch (Exception e) {
            Log.e("fromJsonList", e.getMessage(), e);
        }
        return result;
    }

    /**
     * Object counterpart of fromJsonList: an info that is an array or a primitive makes
     * getAsJsonObject throw, which is caught, logged with its message only, and turned into null.
     */
    public <T> T fromJson(Type type) throws JsonSyntaxException {
        if (this.data == null)
            return null;

        JsonElement jsonElement = data.getInfo();

        if (jsonElement == null || jsonElement.isJsonNull())
            return null;
        T result = null;
        try {
            result = new Gson().fromJson(jsonElement.getAsJsonObject(), type);
        } catch (Exception e) {
            Log.e("fromJson", e.getMessage());
        }
        return result;
    }
}
