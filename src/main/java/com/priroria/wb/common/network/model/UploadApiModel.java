/*
 * Forwards two upload-related requests, fetching temporary storage keys and checking an image,
 * with the caller's map passed to doPost unchanged; the caller supplies every field.
 */
package com.priroria.wb.common.network.model;

import androidx.lifecycle.LifecycleOwner;

import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.base.ApiModel;

import java.util.Map;

public class UploadApiModel extends ApiModel {
    public void getCosTempKeys(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "Upload.GetCosTempKeys", owner, callback);
    }

    public void checkImage(Map<String, Object> map, LifecycleOwner owner, NetCallback<JsonBean> callback) {
        doPost(map, "Upload.CheckImage", owner, callback);
    }
}
