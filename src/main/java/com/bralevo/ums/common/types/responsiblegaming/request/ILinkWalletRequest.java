package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The link wallet request fields, as UMSGW_LinkWalletRequest carries them.
 */
public interface ILinkWalletRequest extends IGalaxyRequest {

	String getSystem();
	String getPin();

}
