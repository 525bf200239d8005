/*
 * Wraps a SessionValidationByActivationCodeInfo payload in a data response message tagged with the
 * UMSSessionValidationByActivationCodeResponse enum id; the constructors differ only in whether
 * the payload is given.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SessionValidationByActivationCodeInfo;

public class UMSGW_SessionValidationByActivationCodeResponse extends DataResponseMessage<SessionValidationByActivationCodeInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Read once from the enum entry at class load, so every instance reports the same id.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMSSessionValidationByActivationCodeResponse.getId();

    public UMSGW_SessionValidationByActivationCodeResponse() {
        super(ID, null);
    }

    public UMSGW_SessionValidationByActivationCodeResponse(SessionValidationByActivationCodeInfo data) {
        super(ID, data);
    }
}
