package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player timeout request fields, as UMSGW_GetPlayerTimeoutRequest carries them.
 */
public interface IGetPlayerTimeoutRequest extends IGalaxyRequest {

	Integer getCount();

}
