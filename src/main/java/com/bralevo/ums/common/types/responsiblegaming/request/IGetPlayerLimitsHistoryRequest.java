package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The get player limits history request fields, as UMSGW_GetPlayerLimitsHistoryRequest carries them.
 */
public interface IGetPlayerLimitsHistoryRequest extends IGalaxyRequest {

	List<LimitHistoryDescriptionData> getDescriptions();
	String getStartDate();

}
