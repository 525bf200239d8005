package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.TermsAndCondsNotificationInfo;

/**
 * Login stopped until the player accepts the terms and conditions named here.
 */
public class UMSGW_UMSTermsAndCondsNotification extends DataResponseMessage<TermsAndCondsNotificationInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSTermsAndCondsNotification.getId();

    public UMSGW_UMSTermsAndCondsNotification() {
        super(ID, null);
    }

    public UMSGW_UMSTermsAndCondsNotification(TermsAndCondsNotificationInfo data) {
        super(ID, data);
    }
}
