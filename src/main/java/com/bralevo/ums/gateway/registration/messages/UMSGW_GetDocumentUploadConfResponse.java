/*
 * Wraps a GetDocumentUploadConfInfo payload in a DataResponseMessage under the ID taken from
 * MessagesEnum; this is the success reply to the upload-configuration request.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetDocumentUploadConfInfo;

public class UMSGW_GetDocumentUploadConfResponse extends DataResponseMessage<GetDocumentUploadConfInfo> {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetDocumentUploadConfResponse.getId();

	public UMSGW_GetDocumentUploadConfResponse(GetDocumentUploadConfInfo getDocumentUploadConfInfo) {
		super(ID, getDocumentUploadConfInfo);
	}

	/**
	 * Keeps the ID but sets no payload.
	 */
	public UMSGW_GetDocumentUploadConfResponse() {
		super(ID, null);
	}
}
