/*
 * Request contract adding only a gambling session id string to IGalaxyRequest.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

public interface IEndGamblingSessionRequest extends IGalaxyRequest {

	String getGamblingSessionId();

}
