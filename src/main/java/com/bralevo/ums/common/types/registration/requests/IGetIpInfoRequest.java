package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get ip info request fields, as UMSGW_GetIpInfoRequest carries them.
 */
public interface IGetIpInfoRequest extends IGalaxyRequest {

	String getCasino();

}
