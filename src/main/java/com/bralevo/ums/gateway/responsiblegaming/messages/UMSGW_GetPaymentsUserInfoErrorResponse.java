/*
 * Error response carrying a GetPaymentsUserInfoError payload. Its ID comes from the MessagesEnum
 * constant UMSGW_UMSGetPaymentsUserInfoErrorResponse, whose name has an extra UMS segment, so
 * search for that spelling.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPaymentsUserInfoError;

public class UMSGW_GetPaymentsUserInfoErrorResponse extends DataResponseMessage<GetPaymentsUserInfoError> {

	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPaymentsUserInfoErrorResponse.getId();
	
	/**
	 * Null payload; the data constructor fills it instead.
	 */
	public UMSGW_GetPaymentsUserInfoErrorResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetPaymentsUserInfoErrorResponse(GetPaymentsUserInfoError data){
		super(ID, data);
	}
}
