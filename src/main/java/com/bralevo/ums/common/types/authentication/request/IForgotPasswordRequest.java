package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The forgot password request fields, as UMSGW_ForgotPasswordRequest carries them.
 */
public interface IForgotPasswordRequest extends IGalaxyRequest {

	String getBirthDate();
	String getCasinoName();
	String getEmail();
	String getNotificationChannels();
	String getPasswordRecoveryDestinationLink();
	Boolean getRealMode();
	String getToken();
	String getUserName();
	String getVerificationAnswer();

}
