package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.Map;

/**
 * The change player login info request fields, as UMSGW_ChangePlayerLoginInfoRequest carries them.
 */
public interface IChangePlayerLoginInfoRequest extends IGalaxyRequest {

	String getChangeDate();
	Long getChangeId();
	Long getDataVersion();
	Map<String, String> getPlayerDataMap();

}
