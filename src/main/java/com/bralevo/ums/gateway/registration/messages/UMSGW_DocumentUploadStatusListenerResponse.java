/*
 * Wraps a DocumentUploadStatusListenerInfo payload in a DataResponseMessage under this class's own
 * ID; this is the success counterpart of the listener error response.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.DocumentUploadStatusListenerInfo;

public class UMSGW_DocumentUploadStatusListenerResponse extends DataResponseMessage<DocumentUploadStatusListenerInfo> {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_DocumentUploadStatusListenerResponse.getId();

	public UMSGW_DocumentUploadStatusListenerResponse(DocumentUploadStatusListenerInfo documentUploadStatusListenerInfo) {
		super(ID, documentUploadStatusListenerInfo);
	}

	/**
	 * Builds the message with a null payload and the same ID.
	 */
	public UMSGW_DocumentUploadStatusListenerResponse() {
		super(ID, null);
	}
}
