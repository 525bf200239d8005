/*
 * Holds a minimum and a maximum bet as nullable Long values. The no-argument constructor leaves
 * both null, while the two-argument one sets them as given.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class LimitsData implements IData {
	public Long minBet;
    public Long maxBet;

    public LimitsData() {
    }

    public Long getMaxBet() {
        return maxBet;
    }

    public Long getMinBet() {
        return minBet;
    }

    public void setMaxBet(Long maxBet) {
        this.maxBet = maxBet;
    }

    public void setMinBet(Long minBet) {
        this.minBet = minBet;
    }

	@GwtIncompatible
	@Override
	public String toString() {
		return "LimitsData [minBet=" + minBet + ", maxBet=" + maxBet + "]";
	}
	
	/**
	 * Arguments go in minBet, maxBet order and are stored exactly as passed.
	 */
	public LimitsData(java.lang.Long minBet, java.lang.Long maxBet) {
		this.minBet = minBet;
		this.maxBet = maxBet;
	}

}
