package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get top winners request fields, as UMSGW_GetTopWinnersRequest carries them.
 */
public interface IGetTopWinnersRequest extends IGalaxyRequest {

	String getCasino();
	String getCurrency();
	String getEndDate();
	String getStartDate();
	Integer getTopLength();

}
