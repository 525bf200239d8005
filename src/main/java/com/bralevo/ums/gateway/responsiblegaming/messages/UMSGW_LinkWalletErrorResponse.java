/*
 * Error response for the wallet-linking call, carrying a LinkWalletError payload under its own
 * MessagesEnum ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.LinkWalletError;

public class UMSGW_LinkWalletErrorResponse extends DataResponseMessage<LinkWalletError> {
    private static final long serialVersionUID = 1L;
    public final static Integer ID = MessagesEnum.UMSGW_LinkWalletErrorResponse.getId();

    public UMSGW_LinkWalletErrorResponse() {
        // Leaves the error payload null until details are supplied through the other constructor.
        super(ID, null);
    }

    public UMSGW_LinkWalletErrorResponse(LinkWalletError data) {
        super(ID, data);
    }
}
