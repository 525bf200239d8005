package com.bralevo.core.client.ums.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.core.client.ums.info.RemovePlayerTagsInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class RemovePlayerTagsResponse extends DataResponseMessage<RemovePlayerTagsInfo> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSRemovePlayerTagsResponse.getId();

    public RemovePlayerTagsResponse() {
        super(ID, null);
    }

    public RemovePlayerTagsResponse(RemovePlayerTagsInfo data) {
        super(ID, data);
    }
}
