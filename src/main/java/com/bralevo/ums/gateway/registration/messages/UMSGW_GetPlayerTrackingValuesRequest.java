/*
 * Request with no fields of its own: it carries only the MessagesEnum id and the inherited
 * correlation-id state, and it implements IGetPlayerTrackingValuesRequest without declaring any
 * method of that interface here.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IGetPlayerTrackingValuesRequest;

public class UMSGW_GetPlayerTrackingValuesRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerTrackingValuesRequest {

	private static final long serialVersionUID = 1L;
    
    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerTrackingValuesRequest.getId();
    
    
	public UMSGW_GetPlayerTrackingValuesRequest() {
		// Passes the same fixed 0 to the parent as the other requests do.
		super(ID, 0);
	}


	@Override
	public String toString() {
		// Output is the class label followed by the parent's toString text.
		return new StringBuilder().append("UMSGW_GetPlayerTrackingValuesRequest [").append(super.toString()).append("]]").toString();
	}

}
