/*
 * Login response that adds to GameLoginInfo a map of limits keyed by bet type, stored by reference
 * through the public field or the setter.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.Map;

/**
 * This class designed to represent limits data per each bet type
 */
public class BaccaratGameLoginInfo extends GameLoginInfo {
    public Map<BetTypeEnum, LimitsData> limits;

    public BaccaratGameLoginInfo() {
        super(0);
    }

    public Map<BetTypeEnum, LimitsData> getLimits() {
        return limits;
    }

    public void setLimits(Map<BetTypeEnum, LimitsData> limits) {
        this.limits = limits;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Prints only the limits map, without the superclass fields.
        return "BaccaratGameLoginInfo [limits=" + limits + "]";
    }
}
