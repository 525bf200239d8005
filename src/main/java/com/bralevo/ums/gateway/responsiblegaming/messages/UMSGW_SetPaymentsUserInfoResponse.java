/*
 * Wraps a SetPaymentsUserInfo payload in a DataResponseMessage tagged with the ID of the
 * UMSGW_UMSSetPaymentsUserInfoResponse enum constant.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPaymentsUserInfo;

public class UMSGW_SetPaymentsUserInfoResponse extends DataResponseMessage<SetPaymentsUserInfo> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSSetPaymentsUserInfoResponse.getId();
    /**
     * Leaves the payload null; the second constructor passes the info object to the base class.
     */
    public UMSGW_SetPaymentsUserInfoResponse() {
        super(ID, null);
    }
    public UMSGW_SetPaymentsUserInfoResponse(SetPaymentsUserInfo umsResponse) {
        super(ID, umsResponse);
    }
}
