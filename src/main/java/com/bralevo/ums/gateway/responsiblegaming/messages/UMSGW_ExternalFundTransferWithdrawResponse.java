/*
 * Success counterpart of the withdraw error response: wraps an ExternalFundTransferWithdrawInfo
 * payload under its own MessagesEnum id. The no-argument constructor leaves the payload null.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.ExternalFundTransferWithdrawInfo;

public class UMSGW_ExternalFundTransferWithdrawResponse extends DataResponseMessage<ExternalFundTransferWithdrawInfo> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_ExternalFundTransferWithdrawResponse.getId();
    
    public UMSGW_ExternalFundTransferWithdrawResponse(ExternalFundTransferWithdrawInfo data) {
        super(ID, data);
    }
    
    public UMSGW_ExternalFundTransferWithdrawResponse() {
        super(ID, null);
    }
}
