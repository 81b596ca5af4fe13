package com.priroria.wb.common.entity.resp.base;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * The data part of the envelope: code 0 means success; info is kept as raw JSON (array or object)
 * and parsed by JsonBean on request.
 */
public class Data implements Serializable {
    private int code;
    private String msg;
    private JsonElement info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getInfo() {
        return info;
    }
}
