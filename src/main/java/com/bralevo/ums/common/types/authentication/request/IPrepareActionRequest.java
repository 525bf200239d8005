package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;
import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The prepare action request fields, as UMSGW_PrepareActionRequest carries them.
 */
public interface IPrepareActionRequest extends IGalaxyRequest {

	String getAction();
	String getCasino();
	List<StringKeyValuePair> getParameters();

}
