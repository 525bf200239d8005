/*
 * Error reply for changing the authentication phone PIN, carrying a
 * ChangeAuthenticationPhonePinError under the ID from MessagesEnum, and its two constructors
 * differ only in whether that error is given or left null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ChangeAuthenticationPhonePinError;

public class UMSGW_ChangeAuthenticationPhonePinErrorResponse extends DataResponseMessage<ChangeAuthenticationPhonePinError>{

    public static final int ID = MessagesEnum.UMSGW_ChangeAuthenticationPhonePinErrorResponse.getId();

    /**
     * Fixed value, so instances serialized earlier still deserialize after the class is edited.
     */
    private static final long serialVersionUID = 1152045669224996900L;

    public UMSGW_ChangeAuthenticationPhonePinErrorResponse() {
        super(ID, null);
    }

    public UMSGW_ChangeAuthenticationPhonePinErrorResponse(ChangeAuthenticationPhonePinError authenticationError) {
        super(ID, authenticationError);
    }
}
