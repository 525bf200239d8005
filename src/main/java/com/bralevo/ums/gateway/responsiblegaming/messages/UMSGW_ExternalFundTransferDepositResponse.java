/*
 * Success counterpart of the deposit error response: wraps an ExternalFundTransferDepositInfo
 * payload under its own MessagesEnum id. The no-argument constructor leaves the payload null.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.ExternalFundTransferDepositInfo;

public class UMSGW_ExternalFundTransferDepositResponse extends DataResponseMessage<ExternalFundTransferDepositInfo> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_ExternalFundTransferDepositResponse.getId();
    
    public UMSGW_ExternalFundTransferDepositResponse(ExternalFundTransferDepositInfo data) {
        super(ID, data);
    }
    
    public UMSGW_ExternalFundTransferDepositResponse() {
        super(ID, null);
    }
}
