/*
 * Wraps an ExternalFundTransferWithdrawError payload in a DataResponseMessage tagged with its
 * MessagesEnum id. The no-argument constructor passes a null payload, and the other stores the
 * given one.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.ExternalFundTransferWithdrawError;

public class UMSGW_ExternalFundTransferWithdrawErrorResponse extends DataResponseMessage<ExternalFundTransferWithdrawError> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_ExternalFundTransferWithdrawErrorResponse.getId();
    
    public UMSGW_ExternalFundTransferWithdrawErrorResponse() {
        super(ID, null);
    }
    
    public UMSGW_ExternalFundTransferWithdrawErrorResponse(ExternalFundTransferWithdrawError data) {
        super(ID, data);
    }
}
