/*
 * Request with no fields of its own. It takes its type ID from MessagesEnum, passes it with 0 to
 * AbstractCorrelationIdGalaxyRequest, and implements IGetGamblingSessionLimitsRequest.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetGamblingSessionLimitsRequest;

public class UMSGW_GetGamblingSessionLimitsRequest extends AbstractCorrelationIdGalaxyRequest implements IGetGamblingSessionLimitsRequest{
	
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetGamblingSessionLimitsRequest.getId();
	
	public UMSGW_GetGamblingSessionLimitsRequest(){
		super(ID, 0);
	}

	@Override
	public String toString() {
		// The output is the class name followed by the superclass string in square brackets.
		return "UMSGW_GetGamblingSessionLimitsRequest [" + super.toString() + "]";
	}

}
