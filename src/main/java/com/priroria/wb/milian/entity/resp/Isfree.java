package com.priroria.wb.milian.entity.resp;

/**
 * "User.CheckPermission" info[0]: is_free "0" means the action is allowed.
 */
public class Isfree {
    String is_free;

    public String getIs_free() {
        return is_free;
    }
}
