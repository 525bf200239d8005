/*
 * Get Balance request with no fields of its own. It only marks the IGetBalance type and message
 * id, and everything it carries is in the base class.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IGetBalance;

public class UMSGW_GetBalanceRequest extends AbstractCorrelationIdGalaxyRequest implements IGetBalance{

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_UMSGetBalanceRequest.getId();
	
	public UMSGW_GetBalanceRequest() {
		// Passes this message's id and 0 to the base constructor.
		super(ID, 0);
	}
	@Override
	public String toString() {
		// Wraps the base class's text in brackets behind the class label.
		return "UMSGW_GetBalanceRequest [" + super.toString() + "]";
	}
	
}
