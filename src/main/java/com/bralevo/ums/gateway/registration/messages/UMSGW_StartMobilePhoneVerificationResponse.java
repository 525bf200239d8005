package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.StartMobilePhoneVerificationInfo;

/**
 * The verification code was sent to the player's mobile phone.
 */
public class UMSGW_StartMobilePhoneVerificationResponse extends DataResponseMessage<StartMobilePhoneVerificationInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_StartMobilePhoneVerificationResponse.getId();

    public UMSGW_StartMobilePhoneVerificationResponse() {
        super(ID, null);
    }

    public UMSGW_StartMobilePhoneVerificationResponse(StartMobilePhoneVerificationInfo data) {
        super(ID, data);
    }
}
