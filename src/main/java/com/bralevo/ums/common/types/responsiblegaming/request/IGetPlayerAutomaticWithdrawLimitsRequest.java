package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player automatic withdraw limits request fields, as UMSGW_GetPlayerAutomaticWithdrawLimitsRequest carries them.
 */
public interface IGetPlayerAutomaticWithdrawLimitsRequest extends IGalaxyRequest {
}
