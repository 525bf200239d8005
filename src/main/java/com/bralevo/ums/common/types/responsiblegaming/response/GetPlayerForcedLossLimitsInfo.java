/*
 * Reports forced loss limits as PlayerRgLimit entries, the element type the bet limits response
 * also uses, together with a separate list of accumulation items. The two lists are independent
 * references, and no matching or size rule between them is enforced here.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerForcedLossLimitsInfo extends AbstractGalaxyInfo implements IInfo
{
    private static final long serialVersionUID = 1L;
	public List<PlayerRgLimit> limits;
	public List<ForcedLossLimitAccumulationItemData> accumulations;
	public GetPlayerForcedLossLimitsInfo() { super(0); }
	/**
	 * Prints limits, then accumulations, then the superclass text in an inner bracket.
	 */
	@Override
	public String toString() { return new StringBuilder().append("GetPlayerForcedLossLimitsInfo [limits=").append(limits).append(", accumulations=").append(accumulations).append(", [").append(super.toString()).append("]").append("]").toString(); }
	public List<ForcedLossLimitAccumulationItemData> getAccumulations() { return accumulations; }
	public void setAccumulations(List<ForcedLossLimitAccumulationItemData> accumulations) { this.accumulations = accumulations; }
	public List<PlayerRgLimit> getLimits() { return limits; }
	public void setLimits(List<PlayerRgLimit> limits) { this.limits = limits; }
}
