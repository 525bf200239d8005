/*
 * Response message that wraps a CreateEmailTokenInfo payload in DataResponseMessage under this
 * class's MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.CreateEmailTokenInfo;

public class UMSGW_CreateEmailTokenResponse extends DataResponseMessage<CreateEmailTokenInfo> {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSCreateEmailTokenResponse.getId();

    public UMSGW_CreateEmailTokenResponse(CreateEmailTokenInfo t) {
	super(ID, t);
    }

    /**
     * Same id as the other constructor, with a null payload.
     */
    public UMSGW_CreateEmailTokenResponse() {
	super(ID, null);
    }
}
