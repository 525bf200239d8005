package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player bet limits galaxy request fields, as UMSGW_GetPlayerBetLimitsGalaxyRequest carries them.
 */
public interface IGetPlayerBetLimitsGalaxyRequest extends IGalaxyRequest {
}
