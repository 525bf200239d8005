/*
 * Response holding reality check settings as a Boolean flag and a Long period. Both are boxed
 * types, so each can be absent (null) as well as set.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class GetPlayerRealityCheckSettingsInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;
	
	public Boolean isEnabled;
	public Long timePeriod;
	
	public Boolean getIsEnabled() {
		return isEnabled;
	}
	public Long getTimePeriod() {
		return timePeriod;
	}
	public void setIsEnabled(Boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	public void setTimePeriod(Long timePeriod) {
		this.timePeriod = timePeriod;
	}
	
	@Override
	public String toString() {
		// Reads through the getters rather than the fields, so a subclass that overrides them
		// changes this output.
		return "GetPlayerRealityCheckSettingsInfo [isEnabled=" + getIsEnabled() + ", timePeriod=" + getTimePeriod() + ", [" + super.toString() + "]" + "]";
	}
	
}
