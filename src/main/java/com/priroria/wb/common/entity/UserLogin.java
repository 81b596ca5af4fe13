package com.priroria.wb.common.entity;

import java.io.Serializable;

/**
 * Login result: user id, API token and the IM user sig.
 */
public class UserLogin implements Serializable {
    String id;
    String token;
    String usersig;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUsersig() {
        return usersig;
    }
}
