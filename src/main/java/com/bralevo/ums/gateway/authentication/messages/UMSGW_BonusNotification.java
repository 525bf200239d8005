/*
 * Notification message that wraps a BonusNotificationInfo, and each constructor passes
 * DataResponseMessage the enum ID together with either the given info or null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.galaxy.BonusNotificationInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class UMSGW_BonusNotification extends DataResponseMessage<BonusNotificationInfo> {

    private static final long serialVersionUID = 623240759520707196L;

    public static final int ID = MessagesEnum.UMSGW_UMSBonusNotification.getId();

    public UMSGW_BonusNotification(BonusNotificationInfo info) {
        super(ID, info);
    }

    public UMSGW_BonusNotification() {
        // Empty form: the payload is null, and this class declares no setter for it.
        super(ID, null);
    }

}
