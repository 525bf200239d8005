/*
 * Wraps an ExternalFundTransferDepositError payload in a DataResponseMessage tagged with its
 * MessagesEnum id. The no-argument constructor passes a null payload, and the other stores the
 * given one.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.ExternalFundTransferDepositError;

public class UMSGW_ExternalFundTransferDepositErrorResponse extends DataResponseMessage<ExternalFundTransferDepositError> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_ExternalFundTransferDepositErrorResponse.getId();
    
    public UMSGW_ExternalFundTransferDepositErrorResponse() {
        super(ID, null);
    }
    
    public UMSGW_ExternalFundTransferDepositErrorResponse(ExternalFundTransferDepositError data) {
        super(ID, data);
    }
}
