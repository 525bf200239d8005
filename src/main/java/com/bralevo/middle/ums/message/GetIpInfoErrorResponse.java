/*
 * Gateway response type for a failed get-IP-info request, whose data is typed as OGPBaseUmsError.
 */
package com.bralevo.middle.ums.message;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Error response to the get IP info request.
 */
public final class GetIpInfoErrorResponse extends DataResponseMessage<OGPBaseUmsError> {

    public GetIpInfoErrorResponse() {
        // Registers the message under its enum id and passes null as the initial payload.
        super(MessagesEnum.UMSGW_GetIpInfoErrorResponse.getId(), null);
    }
}
