/*
 * Request to end one window session, identified by windowSessionId. It exposes that id through
 * IEndWindowSession, and the base class holds the correlation data.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IEndWindowSession;

/**
 * Request object of End Window Session
 */
public class UMSGW_EndWindowSessionRequest extends AbstractCorrelationIdGalaxyRequest implements IEndWindowSession {

	private static final long serialVersionUID = -3172780966685897897L;
	
	public static final Integer ID = MessagesEnum.UMSGW_UMSEndWindowSessionRequest.getId();
		
	
	/**
	 * window session id
	 */
	public String windowSessionId;

	
	@Override
	public String getWindowSessionId() {
		return windowSessionId;
	}

	public void setWindowSessionId(String windowSessionId) {
		this.windowSessionId = windowSessionId;
	}
	
	public UMSGW_EndWindowSessionRequest() {
		// Both constructors pass this message's id and 0 to the base constructor. This one leaves
		// windowSessionId null until the setter or a direct field write sets it.
		super(ID, 0);
	}
	
	/**
	 * @param windowSessionId
	 */
	public UMSGW_EndWindowSessionRequest(String windowSessionId) {
		super(ID, 0);
		this.windowSessionId = windowSessionId;
	}

	@Override
	public String toString() {
		// Example output: EndWindowSessionRequest [windowSessionId=w1, [base text]], where the
		// label has no UMSGW_ prefix.
		return "EndWindowSessionRequest [windowSessionId=" + windowSessionId + ", [" + super.toString() + "]" + "]";
	}

}
