package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.VerifyMobilePhoneError;

/**
 * Verifying the mobile phone failed.
 */
public class UMSGW_VerifyMobilePhoneErrorResponse extends DataResponseMessage<VerifyMobilePhoneError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_VerifyMobilePhoneErrorResponse.getId();

    public UMSGW_VerifyMobilePhoneErrorResponse() {
        super(ID, null);
    }

    public UMSGW_VerifyMobilePhoneErrorResponse(VerifyMobilePhoneError data) {
        super(ID, data);
    }
}
