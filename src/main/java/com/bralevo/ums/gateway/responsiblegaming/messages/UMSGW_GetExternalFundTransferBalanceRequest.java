/*
 * Parameterless request that declares no instance fields. It adds only a MessagesEnum type ID and
 * a labelled toString on top of AbstractCorrelationIdGalaxyRequest, and implements
 * IGetExternalFundTransferBalanceRequest.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetExternalFundTransferBalanceRequest;

public class UMSGW_GetExternalFundTransferBalanceRequest extends AbstractCorrelationIdGalaxyRequest implements IGetExternalFundTransferBalanceRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetExternalFundTransferBalanceRequest.getId();

	public UMSGW_GetExternalFundTransferBalanceRequest(){
		// The literal 0 is passed as the second superclass argument on every instance.
		super(ID, 0);
	}

	@Override
	public String toString() {
		// The leading space and the brackets set off the inherited text, giving
		// "UMSGW_GetExternalFundTransferBalanceRequest [...]".
		String msg = " [" + super.toString() + "]";
		return "UMSGW_GetExternalFundTransferBalanceRequest" + msg;
	}
}
