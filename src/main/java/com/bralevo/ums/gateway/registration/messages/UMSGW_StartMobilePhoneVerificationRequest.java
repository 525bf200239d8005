package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * Asks the UMS to send a verification code to the player's registered mobile phone.
 */
public class UMSGW_StartMobilePhoneVerificationRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_StartMobilePhoneVerificationRequest.getId();

    public UMSGW_StartMobilePhoneVerificationRequest() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        return "UMSGW_StartMobilePhoneVerificationRequest [" + super.toString() + "]";
    }
}
