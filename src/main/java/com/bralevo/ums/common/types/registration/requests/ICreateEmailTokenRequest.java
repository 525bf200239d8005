package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The create email token request fields, as UMSGW_CreateEmailTokenRequest carries them.
 */
public interface ICreateEmailTokenRequest extends IGalaxyRequest {

	String getCasinoName();
	Integer getSendMail();
	String getTemplate();
	String getUserName();

}
