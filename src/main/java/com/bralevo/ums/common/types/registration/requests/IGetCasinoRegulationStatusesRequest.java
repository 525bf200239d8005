package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get casino regulation statuses request fields, as UMSGW_GetCasinoRegulationStatusesRequest carries them.
 */
public interface IGetCasinoRegulationStatusesRequest extends IGalaxyRequest {

	String getRequestedStatuses();
	String getCasinoName();

}
