/*
 * Response carrying a GetPlayerTimeoutInfo payload under its own MessagesEnum ID, with all storage
 * handled by DataResponseMessage.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerTimeoutInfo;

/**
 * Get player timeout response logic.
 */
public class UMSGW_GetPlayerTimeoutResponse extends DataResponseMessage<GetPlayerTimeoutInfo> {
    private static final long serialVersionUID = 1L;

    public final static Integer ID = MessagesEnum.UMSGW_UMSGetPlayerTimeoutResponse.getId();

    public UMSGW_GetPlayerTimeoutResponse() {
        // Builds the message with a null payload, so receivers must allow for an empty timeout
        // result.
        super(ID, null);
    }

    public UMSGW_GetPlayerTimeoutResponse(GetPlayerTimeoutInfo data) {
        super(ID, data);
    }
}
