package com.bralevo.core.client.ums.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.core.client.ums.info.GetPlayerTagsError;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetPlayerTagsErrorResponse extends DataResponseMessage<GetPlayerTagsError> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerTagsErrorResponse.getId();

    public GetPlayerTagsErrorResponse() {
        super(ID, null);
    }

    public GetPlayerTagsErrorResponse(GetPlayerTagsError data) {
        super(ID, data);
    }
}
