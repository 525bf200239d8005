/*
 * Request contract extending IGalaxyRequest that exposes KeyValue headers, the raw body as a
 * string, and two further KeyValue lists named for get and post parameters.
 */
package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.system.common.types.galaxy.KeyValue;

import java.util.List;

public interface IDepositTokenListenerRequest extends IGalaxyRequest {

	List<KeyValue> getHeaders();
	String getRequestContent();
	List<KeyValue> getGetParameters();
	List<KeyValue> getPostParameters();
	
}
