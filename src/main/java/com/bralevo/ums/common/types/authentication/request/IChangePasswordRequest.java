package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The change password request fields, as UMSGW_ChangePasswordRequest carries them.
 */
public interface IChangePasswordRequest extends IGalaxyRequest {

	String getNewPassword();
	String getOldPassword();
	Boolean getSendEmail();

}
