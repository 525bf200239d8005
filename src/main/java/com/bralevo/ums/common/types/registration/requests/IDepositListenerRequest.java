package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.ums.common.types.payments.pojo.galaxy.ApmListenerRequestParametersData;
import com.bralevo.ums.common.types.payments.pojo.galaxy.CreditCardListenerRequestParametersData;

/**
 * The deposit listener request fields, as UMSGW_DepositListenerRequest carries them.
 */
public interface IDepositListenerRequest extends IGalaxyRequest {

	ApmListenerRequestParametersData getApmListenerRequestParameters();
	CreditCardListenerRequestParametersData getCreditCardListenerRequestParameters();
	String getMethodCode();

}
