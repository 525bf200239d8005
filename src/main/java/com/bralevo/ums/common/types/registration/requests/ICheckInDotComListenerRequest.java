/*
 * Request contract extending IGalaxyRequest that exposes the raw request body as a string along
 * with a list of KeyValue parameters.
 */
package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.system.common.types.galaxy.KeyValue;

import java.util.List;

public interface ICheckInDotComListenerRequest extends IGalaxyRequest {

	String getRequestContent();
	List<KeyValue> getGetParameters();
	
}
