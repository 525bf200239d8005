/*
 * Error response that wraps a CreateTagsError payload in DataResponseMessage under its own
 * MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.CreateTagsError;

public class UMSGW_CreateTagsErrorResponse extends DataResponseMessage<CreateTagsError> {
	private static final long serialVersionUID = 5776672401195260143L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSCreateTagsErrorResponse.getId();
	
	public UMSGW_CreateTagsErrorResponse(CreateTagsError t) {
		super(ID, t);
	}

	/**
	 * Same id as the other constructor, with a null payload.
	 */
	public UMSGW_CreateTagsErrorResponse() {
		super(ID, null);
	}

}
