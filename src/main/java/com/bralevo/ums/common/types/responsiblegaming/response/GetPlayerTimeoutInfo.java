/*
 * Response holding timeout entries alongside a separate list of type strings. The two lists are
 * set independently, and nothing here ties a timeout to any entry in types.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.Timeout;

import java.util.List;

public class GetPlayerTimeoutInfo extends AbstractGalaxyInfo implements IInfo {
	
	private static final long serialVersionUID = 1L;
	
	public List<Timeout> timeouts;
	public List<String> types;
	
	public List<Timeout> getTimeouts() {
		return timeouts;
	}
	public List<String> getTypes() {
		return types;
	}
	public void setTimeouts(List<Timeout> timeouts) {
		this.timeouts = timeouts;
	}
	public void setTypes(List<String> types) {
		this.types = types;
	}
	
	@Override
	public String toString() {
		// Timeouts print before types, then the parent's text nested in brackets.
		return "GetPlayerTimeoutInfo [timeouts=" + timeouts + ", types=" + types + ", [" + super.toString() + "]" + "]";
	}
}
