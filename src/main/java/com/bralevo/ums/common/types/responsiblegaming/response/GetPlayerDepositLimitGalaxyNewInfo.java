/*
 * Reports deposit limits in the DepositLimitNew form. It holds current and waiting limit lists, a
 * list of allowed limit values as Strings, and a date kept as an unparsed String. The class never
 * checks that current or waiting values appear in allowedLimits, so that consistency rests with
 * the producer. All four members are plain references set through the public fields or the
 * setters.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.DepositLimitNew;

import java.util.List;

public class GetPlayerDepositLimitGalaxyNewInfo extends AbstractGalaxyInfo implements IInfo
{
	private static final long serialVersionUID = 1L;
	public List<DepositLimitNew> currentLimits;
	public List<DepositLimitNew> waitingLimits;
	public List<String> allowedLimits;
	public String lastIncreaseOverDefaultDate;
	public GetPlayerDepositLimitGalaxyNewInfo() { super(0); }
	/**
	 * Prints currentLimits, waitingLimits, allowedLimits and lastIncreaseOverDefaultDate in that
	 * order, then the superclass text in an inner bracket.
	 */
	@Override
	public String toString() { return new StringBuilder().append("GetPlayerDepositLimitNewGalaxyInfo [currentLimits=").append(currentLimits).append(", waitingLimits=").append(waitingLimits).append(", allowedLimits=").append(allowedLimits).append(", lastIncreaseOverDefaultDate=").append(lastIncreaseOverDefaultDate).append(", [").append(super.toString()).append("]").append("]").toString(); }
	public List<String> getAllowedLimits() { return allowedLimits; }
	public void setAllowedLimits(List<String> allowedLimits) { this.allowedLimits = allowedLimits; }
	public List<DepositLimitNew> getCurrentLimits() { return currentLimits; }
	public void setCurrentLimits(List<DepositLimitNew> currentLimits) { this.currentLimits = currentLimits; }
	public List<DepositLimitNew> getWaitingLimits() { return waitingLimits; }
	public void setWaitingLimits(List<DepositLimitNew> waitingLimits) { this.waitingLimits = waitingLimits; }
	public String getLastIncreaseOverDefaultDate() { return lastIncreaseOverDefaultDate; }
	public void setLastIncreaseOverDefaultDate(String lastIncreaseOverDefaultDate) { this.lastIncreaseOverDefaultDate = lastIncreaseOverDefaultDate; }
}
