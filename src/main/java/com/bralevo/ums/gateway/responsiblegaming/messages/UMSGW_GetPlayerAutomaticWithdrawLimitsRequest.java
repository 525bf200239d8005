/*
 * Request with no fields of its own. A MessagesEnum ID and 0 go to
 * AbstractCorrelationIdGalaxyRequest, it implements IGetPlayerAutomaticWithdrawLimitsRequest, and
 * toString labels the inherited text.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerAutomaticWithdrawLimitsRequest;

public class UMSGW_GetPlayerAutomaticWithdrawLimitsRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerAutomaticWithdrawLimitsRequest {
	/**
	 * Must stay fixed for serialized instances to remain readable across builds.
	 */
	private static final long serialVersionUID = -4749778537636200552L;
	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerAutomaticWithdrawLimitsRequest.getId();
	
	public UMSGW_GetPlayerAutomaticWithdrawLimitsRequest(){
		super(ID, 0);
	}
	
	@Override
	public String toString() {
		// Produces "UMSGW_GetPlayerAutomaticWithdrawLimitsRequest [" followed by the superclass
		// string and "]".
		return "UMSGW_GetPlayerAutomaticWithdrawLimitsRequest [" + super.toString() + "]";
	}
}
