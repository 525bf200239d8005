package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LimitDescription;
import java.util.List;

/**
 * The get remaining limits request fields, as UMSGW_GetRemainingLimitsRequest carries them.
 */
public interface IGetRemainingLimitsRequest extends IGalaxyRequest {

	List<LimitDescription> getLimitDescriptions();

}
