package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.AcceptTermsAndConditionsInfo;

/**
 * The terms and conditions were accepted and the player is logged in.
 */
public class UMSGW_AcceptTermsAndConditionsResponse extends DataResponseMessage<AcceptTermsAndConditionsInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_AcceptTermsAndConditionsResponse.getId();

    public UMSGW_AcceptTermsAndConditionsResponse() {
        super(ID, null);
    }

    public UMSGW_AcceptTermsAndConditionsResponse(AcceptTermsAndConditionsInfo data) {
        super(ID, data);
    }
}
