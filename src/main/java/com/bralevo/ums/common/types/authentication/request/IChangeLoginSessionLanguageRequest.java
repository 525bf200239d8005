package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The change login session language request fields, as UMSGW_ChangeLoginSessionLanguageRequest carries them.
 */
public interface IChangeLoginSessionLanguageRequest extends IGalaxyRequest {

	String getLanguageCode();

}
