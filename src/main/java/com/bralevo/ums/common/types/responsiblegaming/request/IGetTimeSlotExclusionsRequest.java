package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get time slot exclusions request fields, as UMSGW_GetTimeSlotExclusionsRequest carries them.
 */
public interface IGetTimeSlotExclusionsRequest extends IGalaxyRequest {

	String getActiveDate();

}
