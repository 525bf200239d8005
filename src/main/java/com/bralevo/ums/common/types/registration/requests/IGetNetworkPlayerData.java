package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get network player data fields, as UMSGW_GetNetworkPlayerDataRequest carries them.
 */
public interface IGetNetworkPlayerData extends IGalaxyRequest {

	String getNetworkId();

}
