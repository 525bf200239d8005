package com.bralevo.core.client.ums.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.core.client.ums.info.RemovePlayerTagsError;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class RemovePlayerTagsErrorResponse extends DataResponseMessage<RemovePlayerTagsError> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSRemovePlayerTagsErrorResponse.getId();

    public RemovePlayerTagsErrorResponse() {
        super(ID, null);
    }

    public RemovePlayerTagsErrorResponse(RemovePlayerTagsError data) {
        super(ID, data);
    }
}
