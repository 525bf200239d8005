package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player forced loss limits request fields, as UMSGW_GetPlayerForcedLossLimitsRequest carries them.
 */
public interface IGetPlayerForcedLossLimitsRequest extends IGalaxyRequest {

	Boolean getReturnRelatedEntries();

}
