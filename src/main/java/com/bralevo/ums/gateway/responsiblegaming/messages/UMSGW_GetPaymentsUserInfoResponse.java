/*
 * Wraps a GetPaymentsUserInfo payload in a DataResponseMessage tagged with the MessagesEnum
 * constant UMSGW_UMSGetPaymentsUserInfoResponse.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPaymentsUserInfo;

public class UMSGW_GetPaymentsUserInfoResponse extends DataResponseMessage<GetPaymentsUserInfo> {

	private static final long serialVersionUID = 1L;
	/**
	 * Static, resolved once when the class loads.
	 */
	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPaymentsUserInfoResponse.getId();
	
	/**
	 * The payload is left null; the ID is still applied.
	 */
	public UMSGW_GetPaymentsUserInfoResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetPaymentsUserInfoResponse(GetPaymentsUserInfo data){
		super(ID, data);
	}

}
