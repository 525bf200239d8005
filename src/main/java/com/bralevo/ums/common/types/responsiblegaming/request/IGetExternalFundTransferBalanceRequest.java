package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get external fund transfer balance request fields, as UMSGW_GetExternalFundTransferBalanceRequest carries them.
 */
public interface IGetExternalFundTransferBalanceRequest extends IGalaxyRequest {
}
