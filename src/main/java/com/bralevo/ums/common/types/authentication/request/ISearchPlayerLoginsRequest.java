package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.ums.common.types.authentication.response.PagingRequestParamsData;

/**
 * The search player logins request fields, as UMSGW_SearchPlayerLoginsRequest carries them.
 */
public interface ISearchPlayerLoginsRequest extends IGalaxyRequest {

	LoginCriteriaData getLoginCriteria();
	PagingRequestParamsData getPagingParams();

}
