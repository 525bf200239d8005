/*
 * Response message carrying a GetDocumentUploadDataError payload, tagged with a type ID taken from
 * MessagesEnum when the class loads.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetDocumentUploadDataError;

public class UMSGW_GetDocumentUploadDataErrorResponse extends DataResponseMessage<GetDocumentUploadDataError> {

	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetDocumentUploadDataErrorResponse.getId();

	/**
	 * Builds the message with a null payload; the second constructor supplies the error object
	 * instead.
	 */
	public UMSGW_GetDocumentUploadDataErrorResponse(){
		super(ID, null);
	}

	public UMSGW_GetDocumentUploadDataErrorResponse(GetDocumentUploadDataError data) {
		super(ID, data);
	}
}
