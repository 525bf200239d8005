/*
 * Wraps a GetDocumentUploadConfError payload in a DataResponseMessage using this class's own
 * MessagesEnum ID, so the failure can be told apart from the success response.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetDocumentUploadConfError;

public class UMSGW_GetDocumentUploadConfErrorResponse extends DataResponseMessage<GetDocumentUploadConfError> {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetDocumentUploadConfErrorResponse.getId();

	public UMSGW_GetDocumentUploadConfErrorResponse(GetDocumentUploadConfError getDocumentUploadConfError) {
		super(ID, getDocumentUploadConfError);
	}

	/**
	 * Leaves the payload null while keeping the ID.
	 */
	public UMSGW_GetDocumentUploadConfErrorResponse() {
		super(ID, null);
	}
}
