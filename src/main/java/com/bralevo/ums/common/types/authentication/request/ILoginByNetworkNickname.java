package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The login by network nickname fields, as UMSGW_LoginByNetworkNicknameRequest carries them.
 */
public interface ILoginByNetworkNickname extends IGalaxyRequest {

	String getNickname();
	String getPassword();
	String getSystemId();

}
