/*
 * Response message carrying GetDocumentUploadDataInfo, with a fixed type ID from MessagesEnum
 * passed with the payload to DataResponseMessage.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetDocumentUploadDataInfo;

public class UMSGW_GetDocumentUploadDataResponse extends DataResponseMessage<GetDocumentUploadDataInfo> {

	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetDocumentUploadDataResponse.getId();
	
	/**
	 * Leaves the payload null; only the data constructor fills it.
	 */
	public UMSGW_GetDocumentUploadDataResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetDocumentUploadDataResponse(GetDocumentUploadDataInfo data){
		super(ID, data);
	}

}
