package com.bralevo.ums.common.types.wallet.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * The internal fund transfer fields, as UMSGW_InternalFundTransferRequest carries them.
 */
public interface IInternalFundTransfer extends IGalaxyRequest {

	String getAdminComment();
	OGPMoneyInfo getAmount();
	String getClientPlatform();
	String getClientType();
	String getInternalFundTransferCode();
	String getInternalFundTransferDate();
	Boolean getLoseBonus();
	String getPromotionalCode();
	String getSourceBalanceType();
	String getTargetBalanceType();

}
