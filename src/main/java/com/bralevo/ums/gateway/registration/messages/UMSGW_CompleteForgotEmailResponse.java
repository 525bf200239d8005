/*
 * Response message that wraps a CompleteForgotEmailInfo payload in DataResponseMessage under this
 * class's MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.CompleteForgotEmailInfo;

public class UMSGW_CompleteForgotEmailResponse extends DataResponseMessage<CompleteForgotEmailInfo> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSCompleteForgotEmailResponse.getId();

	public UMSGW_CompleteForgotEmailResponse(CompleteForgotEmailInfo t) {
		super(ID, t);
	}

	/**
	 * Same id as the other constructor, but the payload is null.
	 */
	public UMSGW_CompleteForgotEmailResponse() {
		super(ID, null);
	}
}
