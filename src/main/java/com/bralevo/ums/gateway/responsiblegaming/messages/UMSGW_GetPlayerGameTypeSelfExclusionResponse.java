/*
 * Carries a GetPlayerGameTypeSelfExclusionInfo payload under the game-type self-exclusion success
 * ID from MessagesEnum. Errors have their own response class with a separate constant.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerGameTypeSelfExclusionInfo;

public class UMSGW_GetPlayerGameTypeSelfExclusionResponse extends DataResponseMessage<GetPlayerGameTypeSelfExclusionInfo> {
    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerGameTypeSelfExclusionResponse.getId();

    public UMSGW_GetPlayerGameTypeSelfExclusionResponse() {
        // Null payload; the constructor below is the one that attaches a result.
        super(ID, null);
   	}
    
    public UMSGW_GetPlayerGameTypeSelfExclusionResponse(GetPlayerGameTypeSelfExclusionInfo data) {
        super(ID, data);
   	}

}
