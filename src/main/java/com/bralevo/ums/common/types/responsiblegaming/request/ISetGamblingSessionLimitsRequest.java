/*
 * Request contract carrying three boxed Long settings, a loss limit as a String and a scope
 * string.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

public interface ISetGamblingSessionLimitsRequest extends IGalaxyRequest {

	Long getNoticeMessageInterval();

	Long getSelfExclusionDuration();

	Long getDurationLimit();

	String getLossLimit();

	String getScope();

}
