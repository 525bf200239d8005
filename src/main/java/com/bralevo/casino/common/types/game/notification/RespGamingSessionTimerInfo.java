/*
 * Response payload on IInfo that reports a session timer as a limit in minutes and a current value
 * in milliseconds. The two fields use different units, so comparing them needs a conversion: a
 * 30-minute limit is 1,800,000 ms.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class RespGamingSessionTimerInfo implements IInfo {
    /**
     * Defaults to 0L, so a fresh instance reports a zero limit rather than null.
     * currentValueMilliSeconds has no default and stays null until set.
     */
    public Long sessionTimerLimitMinutes = 0L;
    public Long currentValueMilliSeconds;
    
    public Long getCurrentValueMilliSeconds() {
        return currentValueMilliSeconds;
    }
    public Long getSessionTimerLimitMinutes() {
        return sessionTimerLimitMinutes;
    }
    public void setCurrentValueMilliSeconds(Long currentValueMilliSeconds) {
        this.currentValueMilliSeconds = currentValueMilliSeconds;
    }
    public void setSessionTimerLimitMinutes(Long sessionTimerLimitMinutes) {
        this.sessionTimerLimitMinutes = sessionTimerLimitMinutes;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        return "RespGamingSessionTimerInfo [sessionTimerLimitMinutes=" + sessionTimerLimitMinutes
                + ", currentValueMilliSeconds=" + currentValueMilliSeconds + "]";
    }
}
