package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The login by token request info fields, as UMSGW_LoginByTokenRequest carries them.
 */
public interface ILoginByTokenRequestInfo extends IGalaxyRequest {

	String getEmail();
	Boolean getLogoutOnDisconnect();
	String getLogoutOnDisconnectBehaviour();
	String getSessionToken();
	String getUserName();

}
