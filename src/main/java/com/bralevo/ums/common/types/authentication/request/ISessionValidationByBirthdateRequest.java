package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The session validation by birthdate request fields, as UMSGW_SessionValidationByBirthdateRequest carries them.
 */
public interface ISessionValidationByBirthdateRequest extends IGalaxyRequest {

	String getBirthdate();

}
