package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The forgot username request fields, as UMSGW_ForgotUsernameRequest carries them.
 */
public interface IForgotUsernameRequest extends IGalaxyRequest {

	String getCasinoName();
	String getEmail();
	String getToken();
	String getVerificationBirthDate();

}
