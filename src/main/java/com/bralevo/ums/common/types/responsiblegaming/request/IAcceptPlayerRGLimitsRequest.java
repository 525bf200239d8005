package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The accept player rg limits request fields, as UMSGW_AcceptPlayerRGLimitsRequest carries them.
 */
public interface IAcceptPlayerRGLimitsRequest extends IGalaxyRequest {

	String getAction();
	String getLimitType();
	List<String> getTimePeriods();

}
