package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player login limits request fields, as UMSGW_GetPlayerLoginLimitsRequest carries them.
 */
public interface IGetPlayerLoginLimitsRequest extends IGalaxyRequest {
}
