package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LoginWithTokenInfo;

/**
 * Successful UMS login with a temporary token.
 */
public class UMSGW_LoginWithTokenResponse extends DataResponseMessage<LoginWithTokenInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_LoginWithTokenResponse.getId();

    public UMSGW_LoginWithTokenResponse() {
        super(ID, null);
    }

    public UMSGW_LoginWithTokenResponse(LoginWithTokenInfo data) {
        super(ID, data);
    }
}
