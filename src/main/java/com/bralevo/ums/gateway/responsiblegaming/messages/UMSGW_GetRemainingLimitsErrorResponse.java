/*
 * Error response for the remaining-limits call. It carries a GetRemainingLimitsError payload in
 * place of GetRemainingLimitsInfo, and a separate MessagesEnum ID lets receivers tell it apart
 * from the success response.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetRemainingLimitsError;

/**
 * Remaining limits error response logic.
 */
public class UMSGW_GetRemainingLimitsErrorResponse extends DataResponseMessage<GetRemainingLimitsError> {
    private static final long serialVersionUID = 1L;

    /**
     * Taken from the UMSGetRemainingLimitsErrorResponse entry, which differs from the UMSGW_
     * naming used by the other messages in this package.
     */
    public final static Integer ID = MessagesEnum.UMSGetRemainingLimitsErrorResponse.getId();

    public UMSGW_GetRemainingLimitsErrorResponse() {
        // Leaves the error payload null until a caller supplies one.
        super(ID, null);
    }

    public UMSGW_GetRemainingLimitsErrorResponse(GetRemainingLimitsError data) {
        super(ID, data);
    }
}
