/*
 * Defines the gateway response to an internal fund transfer, carrying an InternalFundTransferInfo
 * payload under this message's ID. The no-argument constructor leaves the payload null, and the
 * other constructor stores the given result.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.wallet.response.InternalFundTransferInfo;

public class UMSGW_InternalFundTransferResponse extends DataResponseMessage<InternalFundTransferInfo> {

    private static final long serialVersionUID = -4746496878091115277L;

    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_InternalFundTransferResponse.getId();

    public UMSGW_InternalFundTransferResponse() {
        // Starts with a null payload, so readers must allow for a missing result until one is set.
        super(ID, null);
    }

    public UMSGW_InternalFundTransferResponse(InternalFundTransferInfo result) {
        super(ID, result);
    }
}
