package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player loss limits galaxy request fields, as UMSGW_GetPlayerLossLimitsRequest carries them.
 */
public interface IGetPlayerLossLimitsGalaxyRequest extends IGalaxyRequest {
}
