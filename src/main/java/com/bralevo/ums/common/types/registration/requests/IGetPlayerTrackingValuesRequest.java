package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player tracking values request fields, as UMSGW_GetPlayerTrackingValuesRequest carries them.
 */
public interface IGetPlayerTrackingValuesRequest extends IGalaxyRequest {
}
