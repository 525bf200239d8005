package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The login by pin request fields, as UMSGW_LoginByPinRequest carries them.
 */
public interface ILoginByPinRequest extends IGalaxyRequest {

	String getPhone();
	String getPin();
	String getPrintedTokenCode();
	String getTokenCode();
	String getUserName();

}
