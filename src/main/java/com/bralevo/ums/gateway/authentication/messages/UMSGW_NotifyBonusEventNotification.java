/*
 * Wraps a NotifyBonusEventNotificationInfo payload as a message with the bonus-event notification
 * id. The empty constructor leaves the payload null and the other sets it. Its serialVersionUID is
 * fixed at 1.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.NotifyBonusEventNotificationInfo;

public class UMSGW_NotifyBonusEventNotification extends DataResponseMessage<NotifyBonusEventNotificationInfo> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_NotifyBonusEventNotification.getId();

    public UMSGW_NotifyBonusEventNotification() {
        super(ID, null);
    }

    public UMSGW_NotifyBonusEventNotification(NotifyBonusEventNotificationInfo data) {
        super(ID, data);
    }
}
