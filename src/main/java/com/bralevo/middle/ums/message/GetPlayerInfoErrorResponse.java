package com.bralevo.middle.ums.message;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Error response to the get player info request.
 */
public final class GetPlayerInfoErrorResponse extends DataResponseMessage<OGPBaseUmsError> {

    public GetPlayerInfoErrorResponse() {
        super(MessagesEnum.UMSGW_UMSGetPlayerInfoErrorResponse.getId(), null);
    }
}
