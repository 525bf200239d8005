/*
 * Carries a GetPlayerGameTypeSelfExclusionError payload as the error reply for a game-type
 * self-exclusion lookup, identified by its own MessagesEnum constant.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerGameTypeSelfExclusionError;

public class UMSGW_GetPlayerGameTypeSelfExclusionErrorResponse
        extends DataResponseMessage<GetPlayerGameTypeSelfExclusionError> {
    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerGameTypeSelfExclusionErrorResponse.getId();

    public UMSGW_GetPlayerGameTypeSelfExclusionErrorResponse() {
        // Passes a null payload to the parent; the data constructor below carries the error
        // details.
        super(ID, null);
   	}
    
    public UMSGW_GetPlayerGameTypeSelfExclusionErrorResponse(GetPlayerGameTypeSelfExclusionError data) {
        super(ID, data);
   	}

}
