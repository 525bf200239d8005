package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * Sends the code the player received by SMS to verify the mobile phone.
 */
public class UMSGW_VerifyMobilePhoneRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_VerifyMobilePhoneRequest.getId();

    public String code;

    public UMSGW_VerifyMobilePhoneRequest() {
        super(ID, 0);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // The code is masked like the other secrets of the UMS requests.
        return "UMSGW_VerifyMobilePhoneRequest [code=" + (code == null ? null : "******") + ", [" + super.toString() + "]]";
    }
}
