/*
 * Response pairing a player's single bet limits with one SingleBetLimitConfigurationItemData. The
 * two fields are set independently, so either one can be present without the other.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerSingleBetLimitsInfo extends AbstractGalaxyInfo implements IInfo {

	public List<PlayerRgLimit> limits;
	public SingleBetLimitConfigurationItemData configuration;

	public SingleBetLimitConfigurationItemData getConfiguration() {
		return configuration;
	}

	public List<PlayerRgLimit> getLimits() {
		return limits;
	}

	public void setConfiguration(SingleBetLimitConfigurationItemData configuration) {
		this.configuration = configuration;
	}

	public void setLimits(List<PlayerRgLimit> limits) {
		this.limits = limits;
	}

	@Override
	public String toString() {
		// Prints the limits before the configuration, then the parent's text in its own brackets.
		return "GetPlayerSingleBetLimitsInfo [limits=" + limits + ", configuration=" + configuration + ", [" + super.toString() + "]" + "]";
	}
}
