package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LogoutNotificationInfo;

/**
 * The UMS logged the player out.
 */
public class UMSGW_UMSLogoutNotification extends DataResponseMessage<LogoutNotificationInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSLogoutNotification.getId();

    public UMSGW_UMSLogoutNotification() {
        super(ID, null);
    }

    public UMSGW_UMSLogoutNotification(LogoutNotificationInfo data) {
        super(ID, data);
    }
}
