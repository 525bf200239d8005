/*
 * Describes a player's game-type self-exclusion state. It holds an allowed flag, values for
 * disabling bets and deposits, notification email addresses, current game-type exclusions, time
 * periods and regulated game types. The periods use TimePeriodEntryData from the request package,
 * so the request and this response share that shape, and a change to it affects both. The class
 * only stores references and checks no field against another.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.request.TimePeriodEntryData;

import java.util.List;

public class GetPlayerGameTypeSelfExclusionInfo extends AbstractGalaxyInfo implements IInfo
{
    private static final long serialVersionUID = 1L;
	public Boolean allowed;
	/**
	 * disableBets is an Integer while disableDeposits is a String, so the two are not directly
	 * comparable; each keeps the producer's own encoding.
	 */
	public Integer disableBets;
	public String disableDeposits;
	public List<String> emailNotifications;
	public List<PlayerGameTypeExclusionData> gameTypeExclusions;
	public List<TimePeriodEntryData> periods;
	public List<RegulatedGameTypeData> regulatedGameTypes;
	public GetPlayerGameTypeSelfExclusionInfo() { super(0); }
	/**
	 * Prints periods first and the other fields in an order unlike their declaration order,
	 * closing with a single bracket. With everything unset, the text starts
	 * "GetPlayerGameTypeSelfExclusionInfo [periods=null, gameTypeExclusions=null".
	 */
	@Override
	public String toString() { return new StringBuilder().append("GetPlayerGameTypeSelfExclusionInfo [periods=").append(periods).append(", gameTypeExclusions=").append(gameTypeExclusions).append(", regulatedGameTypes=").append(regulatedGameTypes).append(", allowed=").append(allowed).append(", emailNotifications=").append(emailNotifications).append(", disableBets=").append(disableBets).append(", disableDeposits=").append(disableDeposits).append("]").toString(); }
	public Boolean getAllowed() { return allowed; }
	public void setAllowed(Boolean allowed) { this.allowed = allowed; }
	public Integer getDisableBets() { return disableBets; }
	public void setDisableBets(Integer disableBets) { this.disableBets = disableBets; }
	public String getDisableDeposits() { return disableDeposits; }
	public void setDisableDeposits(String disableDeposits) { this.disableDeposits = disableDeposits; }
	public List<String> getEmailNotifications() { return emailNotifications; }
	public void setEmailNotifications(List<String> emailNotifications) { this.emailNotifications = emailNotifications; }
	public List<PlayerGameTypeExclusionData> getGameTypeExclusions() { return gameTypeExclusions; }
	public void setGameTypeExclusions(List<PlayerGameTypeExclusionData> gameTypeExclusions) { this.gameTypeExclusions = gameTypeExclusions; }
	public List<TimePeriodEntryData> getPeriods() { return periods; }
	public void setPeriods(List<TimePeriodEntryData> periods) { this.periods = periods; }
	public List<RegulatedGameTypeData> getRegulatedGameTypes() { return regulatedGameTypes; }
	public void setRegulatedGameTypes(List<RegulatedGameTypeData> regulatedGameTypes) { this.regulatedGameTypes = regulatedGameTypes; }
}
