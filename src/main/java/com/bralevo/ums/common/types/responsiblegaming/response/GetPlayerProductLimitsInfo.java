/*
 * Response with two separate PlayerProductLimit lists, one for current limits and one for waiting
 * limits. Nothing here links the two, so whoever fills the object must set each list itself, and
 * either list may be left null.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.PlayerProductLimit;

import java.util.List;

public class GetPlayerProductLimitsInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;
	
	public List<PlayerProductLimit> currentLimits;
	public List<PlayerProductLimit> waitingLimits;
	
	public List<PlayerProductLimit> getCurrentLimits() {
		return currentLimits;
	}
	public List<PlayerProductLimit> getWaitingLimits() {
		return waitingLimits;
	}
	public void setCurrentLimits(List<PlayerProductLimit> currentLimits) {
		this.currentLimits = currentLimits;
	}
	public void setWaitingLimits(List<PlayerProductLimit> waitingLimits) {
		this.waitingLimits = waitingLimits;
	}
	
	@Override
	public String toString() {
		// Both lists print in field order, current before waiting, followed by the parent's text.
		return "GetPlayerProductLimitsInfo [currentLimits=" + currentLimits + ", waitingLimits=" + waitingLimits	+ ", [" + super.toString() + "]" + "]";
	}
	
	
}
