/*
 * Defines the gateway notification that a balance changed, carrying a NotifyBalanceChangeInfo
 * payload under this message's ID. The no-argument constructor leaves the payload null, and the
 * other constructor stores the given info.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.wallet.notification.NotifyBalanceChangeInfo;

public class UMSGW_NotifyBalanceChangeNotification extends DataResponseMessage<NotifyBalanceChangeInfo> {

    private static final long serialVersionUID = -253580441851129138L;

    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_NotifyBalanceChangeNotification.getId();

    public UMSGW_NotifyBalanceChangeNotification() {
        super(ID, null);
    }

    /**
     * Stores the given info as the payload. Null is passed through as is, giving the same result
     * as the no-argument constructor.
     */
    public UMSGW_NotifyBalanceChangeNotification(NotifyBalanceChangeInfo result) {
        super(ID, result);
    }
}
