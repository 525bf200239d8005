package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The session validation by pin change request fields, as UMSGW_SessionValidationByPinChangeRequest carries them.
 */
public interface ISessionValidationByPinChangeRequest extends IGalaxyRequest {

	String getNewPin();
	String getOldPin();

}
