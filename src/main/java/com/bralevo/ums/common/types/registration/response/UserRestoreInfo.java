package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;

/**
 * The account found by a username restore: its user name.
 */
public class UserRestoreInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "UserRestoreInfo [username=" + username + "]";
    }
}
