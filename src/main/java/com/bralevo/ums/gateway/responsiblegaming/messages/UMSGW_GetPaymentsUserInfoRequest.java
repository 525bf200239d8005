/*
 * Request without fields of its own, identified by the MessagesEnum constant
 * UMSGW_UMSGetPaymentsUserInfoRequest. It is built on AbstractCorrelationIdGalaxyRequest with 0 as
 * the second argument.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPaymentsUserInfoRequest;

public class UMSGW_GetPaymentsUserInfoRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPaymentsUserInfoRequest {

	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPaymentsUserInfoRequest.getId();
	
	public UMSGW_GetPaymentsUserInfoRequest(){
		super(ID, 0);
	}

	@Override
	public String toString() {
		// The label leaves out the UMSGW_ prefix of the class name, so output reads
		// "GetPaymentsUserInfoRequest [...]".
		return "GetPaymentsUserInfoRequest [" + super.toString() + "]";
	}
}
