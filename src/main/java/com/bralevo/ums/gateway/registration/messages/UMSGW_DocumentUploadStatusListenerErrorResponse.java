/*
 * Wraps a DocumentUploadStatusListenerError payload in a DataResponseMessage tagged with this
 * class's ID, so the error travels back through the same response path as any other data response.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.DocumentUploadStatusListenerError;

public class UMSGW_DocumentUploadStatusListenerErrorResponse extends DataResponseMessage<DocumentUploadStatusListenerError> {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_DocumentUploadStatusListenerErrorResponse.getId();

	public UMSGW_DocumentUploadStatusListenerErrorResponse(DocumentUploadStatusListenerError DocumentUploadStatusListenerError) {
		super(ID, DocumentUploadStatusListenerError);
	}

	/**
	 * Yields a message with the same ID but a null payload, so a reader of this message must allow
	 * for no error data being present.
	 */
	public UMSGW_DocumentUploadStatusListenerErrorResponse() {
		super(ID, null);
	}

}
