/*
 * Describes one free-spin configuration within a bonus: a bet value, an identifier, and initial
 * and remaining counts. They are stored in public fields with pass-through accessors.
 */
package com.bralevo.casino.common.types.game.dialogs;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.math.BigDecimal;

public class FreeSpinConfiguration implements IData {

	public BigDecimal 	betValue;
	public String 		configurationId;
	/**
	 * Both counts are Integer and may be null. Nothing here keeps remainingCount within the range
	 * 0 to initialCount.
	 */
	public Integer 	initialCount;
	public Integer 	remainingCount;



	public BigDecimal getBetValue() {
		return betValue;
	}

	public String getConfigurationId() {
		return configurationId;
	}

	public Integer getInitialCount() {
		return initialCount;
	}

	public Integer getRemainingCount() {
		return remainingCount;
	}

	public void setBetValue(BigDecimal betValue) {
		this.betValue = betValue;
	}

	public void setConfigurationId(String configurationId) {
		this.configurationId = configurationId;
	}

	public void setInitialCount(Integer initialCount) {
		this.initialCount = initialCount;
	}

	public void setRemainingCount(Integer remainingCount) {
		this.remainingCount = remainingCount;
	}
	@GwtIncompatible
	@Override
	public String toString() {
		// FreeSpinBonusData calls this once for each element when it prints its list.
		return "FreeSpinConfiguration [betValue=" + betValue +
				", configurationId=" + configurationId +
				", initialCount="	+ initialCount +
				", remainingCount="	+ remainingCount + "]";
	}
}
