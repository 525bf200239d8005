/*
 * Success response that carries a RemovePlayerTagsInfo payload identified by
 * UMSGW_UMSRemovePlayerTagsResponse.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.RemovePlayerTagsInfo;

public class UMSGW_RemovePlayerTagsResponse extends DataResponseMessage<RemovePlayerTagsInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Read from MessagesEnum once, when the class is initialised.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMSRemovePlayerTagsResponse.getId();

    public UMSGW_RemovePlayerTagsResponse() {
        // The payload stays null.
        super(ID, null);
    }

    public UMSGW_RemovePlayerTagsResponse(RemovePlayerTagsInfo data) {
        super(ID, data);
    }

}
