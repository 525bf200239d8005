package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.StartMobilePhoneVerificationError;

/**
 * Sending the verification code failed.
 */
public class UMSGW_StartMobilePhoneVerificationErrorResponse extends DataResponseMessage<StartMobilePhoneVerificationError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_StartMobilePhoneVerificationErrorResponse.getId();

    public UMSGW_StartMobilePhoneVerificationErrorResponse() {
        super(ID, null);
    }

    public UMSGW_StartMobilePhoneVerificationErrorResponse(StartMobilePhoneVerificationError data) {
        super(ID, data);
    }
}
