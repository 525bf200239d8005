/*
 * Requests IP information for one casino name, exposed through IGetIpInfoRequest; the correlation
 * handling comes from the base class.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IGetIpInfoRequest;

public class UMSGW_GetIpInfoRequest extends AbstractCorrelationIdGalaxyRequest implements IGetIpInfoRequest {

	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetIpInfoRequest.getId();

	/**
	 * Public and unchecked; it is null until it is assigned directly or through setCasino.
	 */
	public String casino;

	public UMSGW_GetIpInfoRequest() {
		super(ID, 0);
	}

	@Override
	public String getCasino() {
		return casino;
	}

	public void setCasino(String casino) {
		this.casino = casino;
	}

	/**
	 * Example: casino "abc" gives "UMSGW_GetIpInfoRequest [casino=abc, [" followed by the base
	 * text and "]]".
	 */
	@Override
	public String toString() {
		return "UMSGW_GetIpInfoRequest [casino=" + casino + ", [" + super.toString() + "]" + "]";
	}

}
