package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The login by internal token request fields, as UMSGW_LoginByInternalTokenRequest carries them.
 */
public interface ILoginByInternalTokenRequest extends IGalaxyRequest {

	String getEmail();
	String getInternalToken();
	String getUserName();

}
