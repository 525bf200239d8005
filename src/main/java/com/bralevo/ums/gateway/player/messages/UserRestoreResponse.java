package com.bralevo.ums.gateway.player.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.UserRestoreInfo;

/**
 * Answer to a username restore: the account found for the given birth date and email.
 */
public class UserRestoreResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UserRestoreResponse.getId();

    public UserRestoreInfo userInfo;

    public UserRestoreResponse() {
        super(ID, 0);
    }

    public UserRestoreInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserRestoreInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "UserRestoreResponse [userInfo=" + userInfo + ", [" + super.toString() + "]]";
    }
}
