/*
 * Error response that wraps a CreateEmailTokenError payload in DataResponseMessage under its own
 * MessagesEnum id, separate from the success response.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.CreateEmailTokenError;

public class UMSGW_CreateEmailTokenErrorResponse extends DataResponseMessage<CreateEmailTokenError> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSCreateEmailTokenErrorResponse.getId();

    public UMSGW_CreateEmailTokenErrorResponse(CreateEmailTokenError t) {
	super(ID, t);
    }

    /**
     * Same id as the other constructor, with a null payload.
     */
    public UMSGW_CreateEmailTokenErrorResponse() {
	super(ID, null);
    }
}
