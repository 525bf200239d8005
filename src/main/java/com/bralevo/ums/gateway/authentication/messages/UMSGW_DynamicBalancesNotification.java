/*
 * Message that wraps a DynamicBalancesInfo, with either the given info or null as the payload.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.DynamicBalancesInfo;

public class UMSGW_DynamicBalancesNotification extends DataResponseMessage<DynamicBalancesInfo>{

    /**
     * Read from the enum's UMSGetDynamicBalancesResponse entry once, when the class is
     * initialised, and every instance carries that ID.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMSGetDynamicBalancesResponse.getId();

    private static final long serialVersionUID = 623240759520707196L;

    public UMSGW_DynamicBalancesNotification(DynamicBalancesInfo dynamicBalancesInfo) {
        super(ID, dynamicBalancesInfo);
    }

    /**
     * Empty form: the payload is null, and this class declares no setter for it.
     */
    public UMSGW_DynamicBalancesNotification() {
        super(ID, null);
    }
}
