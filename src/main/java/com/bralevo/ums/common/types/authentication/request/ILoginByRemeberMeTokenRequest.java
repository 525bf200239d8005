package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The login by remeber me token request fields, as UMSGW_LoginByRemeberMeTokenRequest carries them.
 */
public interface ILoginByRemeberMeTokenRequest extends IGalaxyRequest {

	String getEmail();
	String getRememberMeToken();
	String getUserName();

}
