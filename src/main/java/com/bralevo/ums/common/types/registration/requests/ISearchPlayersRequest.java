package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The search players request fields, as UMSGW_SearchPlayersRequest carries them.
 */
public interface ISearchPlayersRequest extends IGalaxyRequest {

	Integer getQueryTimeout();
	RequestedPlayerData getRequestedPlayerData();
	SearchCriteria getSearchCriteria();

}
