/*
 * Wraps a NotifyActionClosedInfo payload as a message with the action-closed notification id. The
 * empty constructor leaves the payload null and the other sets it directly. The serialVersionUID
 * fixes the version of the serialized form.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.notification.NotifyActionClosedInfo;

public class UMSGW_NotifyActionClosedNotification extends DataResponseMessage<NotifyActionClosedInfo> {
    private static final long serialVersionUID = -6488336499019789444L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSNotifyActionClosedNotification.getId();

    public UMSGW_NotifyActionClosedNotification() {
        super(ID, null);
    }

    public UMSGW_NotifyActionClosedNotification(NotifyActionClosedInfo data) {
        super(ID, data);
    }
}
