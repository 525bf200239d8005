/*
 * Response that wraps a GetPlayerTermsAndConditionsHistoryInfo payload in DataResponseMessage. It
 * is tagged with its own MessagesEnum ID, which pairs it with the matching history request.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerTermsAndConditionsHistoryInfo;

/**
 * Get player terms and conditions history response logic.
 *
 */
public class UMSGW_GetPlayerTermsAndConditionsHistoryResponse extends DataResponseMessage<GetPlayerTermsAndConditionsHistoryInfo> {
    private static final long serialVersionUID = 7827786749972365519L;

    /**
     * Resolved once at class load and used by both constructors, so the ID does not depend on
     * which constructor built the message.
     */
    public final static Integer ID = MessagesEnum.UMSGW_GetPlayerTermsAndConditionsHistoryResponse.getId();

    public UMSGW_GetPlayerTermsAndConditionsHistoryResponse() {
        // Leaves the payload null, so code reading the data from a message built this way has to
        // handle the missing value.
        super(ID, null);
    }

    public UMSGW_GetPlayerTermsAndConditionsHistoryResponse(GetPlayerTermsAndConditionsHistoryInfo data) {
        // Stores the given info as the payload; a null argument gives the same result as the
        // no-argument constructor.
        super(ID, data);
    }
}
