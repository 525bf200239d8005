package com.bralevo.core.client.ums.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Confirms that the tags of a SetPlayerTagsRequest were stored.
 */
public class SetPlayerTagsResponse extends ResponseMessage {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSSetPlayerTagsResponse.getId();

    public SetPlayerTagsResponse() {
        super(ID, 0);
    }
}
