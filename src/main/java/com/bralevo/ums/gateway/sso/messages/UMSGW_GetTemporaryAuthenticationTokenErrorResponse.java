package com.bralevo.ums.gateway.sso.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.sso.response.GetTemporaryAuthenticationTokenError;

/**
 * Issuing the temporary authentication token failed.
 */
public class UMSGW_GetTemporaryAuthenticationTokenErrorResponse extends DataResponseMessage<GetTemporaryAuthenticationTokenError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetTemporaryAuthenticationTokenErrorResponse.getId();

    public UMSGW_GetTemporaryAuthenticationTokenErrorResponse() {
        super(ID, null);
    }

    public UMSGW_GetTemporaryAuthenticationTokenErrorResponse(GetTemporaryAuthenticationTokenError data) {
        super(ID, data);
    }
}
