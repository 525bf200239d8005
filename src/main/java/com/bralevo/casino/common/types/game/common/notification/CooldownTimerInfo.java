/*
 * Holds a cooldown timer snapshot as a game info: a Long limit, a Double current value and a
 * Double time to reset. All three are nullable and exposed through getters and setters.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class CooldownTimerInfo extends AbstractCasinoGameInfo {
    public Double currentValue;
    public Long limit;
    public Double timeToReset;

    /**
     * Every instance passes the argument 0 to AbstractCasinoGameInfo, since no constructor takes
     * another value.
     */
    public CooldownTimerInfo() {
        super(0);
    }

    public Double getCurrentValue() {
        return this.currentValue;
    }

    public Long getLimit() {
        return this.limit;
    }

    public Double getTimeToReset() {
        return this.timeToReset;
    }

    public void setCurrentValue(Double currentValue) {
        this.currentValue = currentValue;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public void setTimeToReset(Double timeToReset) {
        this.timeToReset = timeToReset;
    }

    /**
     * Lists limit, currentValue and timeToReset, then the parent's text.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("CooldownTimerInfo{limit=");
        sb.append(this.limit);
        sb.append(", currentValue=");
        sb.append(this.currentValue);
        sb.append(", timeToReset=");
        sb.append(this.timeToReset);
        sb.append(", ");
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
