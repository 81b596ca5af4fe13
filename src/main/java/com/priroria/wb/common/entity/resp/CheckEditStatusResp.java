/*
 * Parsed from the User.CheckEditStatus reply. Both flags are text, so anything other than "1",
 * null included, should count as not done. The nested User is Serializable along with the outer
 * object, so the whole reply can be passed on as one extra.
 */
package com.priroria.wb.common.entity.resp;

import java.io.Serializable;

/**
 * Profile state from User.CheckEditStatus: status and avatar_status are "1" when done, user holds
 * what the registration screen shows again.
 */
public class CheckEditStatusResp implements Serializable {
    String status;
    String avatar_status;
    /**
     * Null when the server sends no user object.
     */
    User user;

    public String getStatus() {
        return status;
    }

    public String getAvatar_status() {
        return avatar_status;
    }

    public User getUser() {
        return user;
    }

    public static class User implements Serializable {
        String sex;
        String avatar;
        String nickname;
        String birthday;
        /**
         * Comma-separated.
         */
        String needs;

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNeeds() {
            return needs;
        }
    }
}
