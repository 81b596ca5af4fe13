package com.priroria.wb.common.entity.resp.base;

/**
 * A photo on a user's page: id and url.
 */
public class PhotoBean extends FileResponse {
}
