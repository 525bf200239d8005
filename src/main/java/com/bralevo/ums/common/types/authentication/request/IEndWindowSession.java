package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The end window session fields, as UMSGW_EndWindowSessionRequest carries them.
 */
public interface IEndWindowSession extends IGalaxyRequest {

	String getWindowSessionId();

}
