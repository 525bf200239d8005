package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.system.common.types.galaxy.KeyValue;
import java.util.List;

/**
 * The get player info request fields, as UMSGW_GetPlayerInfoRequest carries them.
 */
public interface IGetPlayerInfoRequest extends IGalaxyRequest {

	String getRequestType();
	List<Integer> getRequestedPlayerData();
	List<String> getPlayerNetworkDataFilters();
	Boolean getReturnContactPreferences();
	List<KeyValue> getCustomData();
	List<String> getRequestedNetworkTypes();

}
