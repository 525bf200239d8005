/*
 * Success reply for a password change, typed to carry PasswordChangedInfo under the
 * UMSChangePasswordResponse ID from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.PasswordChangedInfo;

public class UMSGW_ChangePasswordResponse extends DataResponseMessage<PasswordChangedInfo>{

    public static final int ID = MessagesEnum.UMSGW_UMSChangePasswordResponse.getId();

    private static final long serialVersionUID = -6151196662343204364L;

    /**
     * This is the only constructor, and it passes a null payload.
     */
    public UMSGW_ChangePasswordResponse() {
        super(ID, null);
    }
}
