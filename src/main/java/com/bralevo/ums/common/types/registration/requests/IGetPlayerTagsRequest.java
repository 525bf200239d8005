package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player tags request fields, as UMSGW_GetPlayerTagsRequest carries them.
 */
public interface IGetPlayerTagsRequest extends IGalaxyRequest {

	String getTagName();

}
