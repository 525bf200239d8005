package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The set payments user info request fields, as UMSGW_SetPaymentsUserInfoRequest carries them.
 */
public interface ISetPaymentsUserInfoRequest extends IGalaxyRequest {

	Boolean getDisableWdRequestCancellation();
	String getLastBeneficialOwnerConfirmDate();

}
