/*
 * Field-less request that passes its MessagesEnum ID and 0 to AbstractCorrelationIdGalaxyRequest.
 * It implements IGetPanicButtonConfigurationRequest and overrides toString with a labelled form.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPanicButtonConfigurationRequest;

public class UMSGW_GetPanicButtonConfigurationRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPanicButtonConfigurationRequest{
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetPanicButtonConfigurationRequest.getId();
	
	public UMSGW_GetPanicButtonConfigurationRequest(){
		super(ID, 0);
	}

	@Override
	public String toString() {
		// Prefixes the class name to the superclass string in brackets, so the printed form names
		// the request type.
		return "UMSGW_GetPanicButtonConfigurationRequest [" + super.toString() + "]"; 
	}
}
