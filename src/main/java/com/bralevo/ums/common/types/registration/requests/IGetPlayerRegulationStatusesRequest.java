package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player regulation statuses request fields, as UMSGW_GetPlayerRegulationStatusesRequest carries them.
 */
public interface IGetPlayerRegulationStatusesRequest extends IGalaxyRequest {

	String getHistoryLength();

}
