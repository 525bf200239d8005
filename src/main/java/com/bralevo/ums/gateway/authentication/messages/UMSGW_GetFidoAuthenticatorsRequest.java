/*
 * Get Fido Authenticators request with no fields of its own. It marks the
 * IGetFidoAuthenticatorsRequest type and message id, and relies on the base class for everything
 * it carries.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IGetFidoAuthenticatorsRequest;

/**
 * Request object of Get Fido Authenticators
 */
public class UMSGW_GetFidoAuthenticatorsRequest extends AbstractCorrelationIdGalaxyRequest implements IGetFidoAuthenticatorsRequest{
	
	private static final long serialVersionUID = -7403952506653125373L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetFidoAuthenticatorsRequest.getId();

	public UMSGW_GetFidoAuthenticatorsRequest() {
		// Passes this message's id and 0 to the base constructor.
		super(ID, 0);
	}

	@Override
	public String toString() {
		// Wraps the base class's text in brackets behind the class label.
		return "UMSGW_GetFidoAuthenticatorsRequest [" + super.toString() + "]";
	}

}
