package com.bralevo.middle.ums.message;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.middle.ums.message.data.GetPlayerInfoData;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Response to the get player info request, read into the lobby's own player data.
 */
public final class GetPlayerInfoResponse extends DataResponseMessage<GetPlayerInfoData> {

    public GetPlayerInfoResponse() {
        super(MessagesEnum.UMSGW_UMSGetPlayerInfoResponse.getId(), null);
    }
}
