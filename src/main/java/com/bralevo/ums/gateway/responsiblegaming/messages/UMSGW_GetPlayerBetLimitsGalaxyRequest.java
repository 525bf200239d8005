/*
 * Field-less request built on AbstractCorrelationIdGalaxyRequest with its MessagesEnum ID and 0,
 * implementing IGetPlayerBetLimitsGalaxyRequest.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerBetLimitsGalaxyRequest;

public class UMSGW_GetPlayerBetLimitsGalaxyRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerBetLimitsGalaxyRequest {

	private static final long serialVersionUID = 1L;
	/**
	 * Resolved once from MessagesEnum at class load.
	 */
	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerBetLimitsGalaxyRequest.getId();

	public UMSGW_GetPlayerBetLimitsGalaxyRequest(){
		super(ID, 0);
	}
	
	@Override
	public String toString() {
		// The printed form is the class name with the superclass string in square brackets.
		return "UMSGW_GetPlayerBetLimitsGalaxyRequest [" + super.toString() + "]";
	}
}
