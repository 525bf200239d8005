package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The session validation by activation code request fields, as UMSGW_SessionValidationByActivationCodeRequest carries them.
 */
public interface ISessionValidationByActivationCodeRequest extends IGalaxyRequest {

	String getActivationCode();

}
