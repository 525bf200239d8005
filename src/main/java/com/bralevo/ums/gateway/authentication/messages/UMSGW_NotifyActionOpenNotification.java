/*
 * Wraps a NotifyActionOpenInfo payload as a message with the action-open notification id. The
 * empty constructor leaves the payload null and the other sets it directly. The serialVersionUID
 * fixes the version of the serialized form.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.notification.NotifyActionOpenInfo;

public class UMSGW_NotifyActionOpenNotification extends DataResponseMessage<NotifyActionOpenInfo> {
    private static final long serialVersionUID = 1695633355358599406L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSNotifyActionOpenNotification.getId();

    public UMSGW_NotifyActionOpenNotification() {
        super(ID, null);
    }

    public UMSGW_NotifyActionOpenNotification(NotifyActionOpenInfo data) {
        super(ID, data);
    }
}
