/*
 * Success response for the remaining-limits call, holding a GetRemainingLimitsInfo payload under
 * its own MessagesEnum ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetRemainingLimitsInfo;

/**
 * Remaining limits response logic.
 */
public class UMSGW_GetRemainingLimitsResponse extends DataResponseMessage<GetRemainingLimitsInfo> {
    private static final long serialVersionUID = 1L;

    public final static Integer ID = MessagesEnum.UMSGW_UMSGetRemainingLimitsResponse.getId();

    public UMSGW_GetRemainingLimitsResponse() {
        // Starts with a null payload; the constructor that takes data is the one that sets a
        // result.
        super(ID, null);
    }

    public UMSGW_GetRemainingLimitsResponse(GetRemainingLimitsInfo data) {
        super(ID, data);
    }
}
