package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.UMSLoginError;

/**
 * Failed UMS login with a temporary token.
 */
public class UMSGW_LoginWithTokenErrorResponse extends DataResponseMessage<UMSLoginError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_LoginWithTokenErrorResponse.getId();

    public UMSGW_LoginWithTokenErrorResponse() {
        super(ID, null);
    }

    public UMSGW_LoginWithTokenErrorResponse(UMSLoginError data) {
        super(ID, data);
    }
}
