package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.galaxy.ShowMessageNotificationInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * A message the UMS asks the client to show.
 */
public class UMSGW_ShowMessageNotification extends DataResponseMessage<ShowMessageNotificationInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_ShowMessageNotification.getId();

    public UMSGW_ShowMessageNotification() {
        super(ID, null);
    }

    public UMSGW_ShowMessageNotification(ShowMessageNotificationInfo data) {
        super(ID, data);
    }
}
