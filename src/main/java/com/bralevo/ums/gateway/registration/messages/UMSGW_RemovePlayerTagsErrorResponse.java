/*
 * Error response that carries a RemovePlayerTagsError payload under the id from the MessagesEnum
 * constant UMSGW_UMSRemovePlayerTagsErrorResponse.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.RemovePlayerTagsError;

public class UMSGW_RemovePlayerTagsErrorResponse extends DataResponseMessage<RemovePlayerTagsError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSRemovePlayerTagsErrorResponse.getId();

    public UMSGW_RemovePlayerTagsErrorResponse() {
        // The payload stays null.
        super(ID, null);
    }

    public UMSGW_RemovePlayerTagsErrorResponse(RemovePlayerTagsError data) {
        super(ID, data);
    }

}
