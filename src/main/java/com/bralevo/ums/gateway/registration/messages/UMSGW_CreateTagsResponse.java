/*
 * Response message that wraps a CreateTagsInfo payload in DataResponseMessage under this class's
 * MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.CreateTagsInfo;

public class UMSGW_CreateTagsResponse extends DataResponseMessage<CreateTagsInfo> {
	private static final long serialVersionUID = 577667240119500143L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSCreateTagsResponse.getId();
	
	public UMSGW_CreateTagsResponse(CreateTagsInfo t) {
		super(ID, t);
	}

	/**
	 * Same id as the other constructor, with a null payload.
	 */
	public UMSGW_CreateTagsResponse() {
		super(ID, null);
	}
}
