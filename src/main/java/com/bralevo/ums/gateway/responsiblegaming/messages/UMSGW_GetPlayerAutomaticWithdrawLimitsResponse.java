/*
 * Carries a GetPlayerAutomaticWithdrawLimitsInfo payload under a type ID from MessagesEnum. One
 * constructor leaves the payload null and the other supplies it.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerAutomaticWithdrawLimitsInfo;

public class UMSGW_GetPlayerAutomaticWithdrawLimitsResponse extends DataResponseMessage<GetPlayerAutomaticWithdrawLimitsInfo>{

	/**
	 * Serialization version is fixed explicitly; altering it makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 6716675538861254408L;
	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerAutomaticWithdrawLimitsResponse.getId();
	
	public UMSGW_GetPlayerAutomaticWithdrawLimitsResponse(){
		super(ID, null); 
	}
	
	public UMSGW_GetPlayerAutomaticWithdrawLimitsResponse(GetPlayerAutomaticWithdrawLimitsInfo data){
		super(ID,data);
	}
}
