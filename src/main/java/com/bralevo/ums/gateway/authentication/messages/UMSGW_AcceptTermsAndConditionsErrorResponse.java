package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.AcceptTermsAndConditionsError;

/**
 * Accepting the terms and conditions failed.
 */
public class UMSGW_AcceptTermsAndConditionsErrorResponse extends DataResponseMessage<AcceptTermsAndConditionsError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_AcceptTermsAndConditionsErrorResponse.getId();

    public UMSGW_AcceptTermsAndConditionsErrorResponse() {
        super(ID, null);
    }

    public UMSGW_AcceptTermsAndConditionsErrorResponse(AcceptTermsAndConditionsError data) {
        super(ID, data);
    }
}
