package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The check fraud request fields, as UMSGW_CheckFraudRequest carries them.
 */
public interface ICheckFraudRequest extends IGalaxyRequest {

	String getEventType();

}
