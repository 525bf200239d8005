package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The login by hash request fields, as UMSGW_LoginByHashRequest carries them.
 */
public interface ILoginByHashRequest extends IGalaxyRequest {

	String getProvisionalLoginHash();
	String getUserName();

}
