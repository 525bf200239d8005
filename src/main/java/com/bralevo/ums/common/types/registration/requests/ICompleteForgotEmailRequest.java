package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The complete forgot email request fields, as UMSGW_CompleteForgotEmailRequest carries them.
 */
public interface ICompleteForgotEmailRequest extends IGalaxyRequest {

	String getCasinoName();
	String getPin();
	String getToken();
	String getUserName();

}
