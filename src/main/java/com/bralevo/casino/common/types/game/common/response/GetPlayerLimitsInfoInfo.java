/*
 * Carries a session length as a number plus a separate unit text such as hours, minutes or
 * seconds. No conversion happens here, so a reader must combine both fields: 30 with minutes and
 * 30 with seconds differ only in the unit.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class GetPlayerLimitsInfoInfo implements IInfo {
    /** GetPlayerLimitsInfoResponse
    Duration interval of the session in SessionDurationPeriod units. */
    public Integer sessionduration;
    /** GetPlayerLimitsInfoResponse
    Duration unit interval (hours, minutes, seconds). */
    public String sessiondurationperiod;
    /**
     * Quotes only the unit. For example, 30 and minutes print as
     * "GetPlayerLimitsInfoInfo{sessionduration=30, sessiondurationperiod='minutes'}".
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetPlayerLimitsInfoInfo{");
        sb.append("sessionduration=").append(sessionduration);
        sb.append(", sessiondurationperiod='").append(sessiondurationperiod).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public Integer getSessionduration() {
        return sessionduration;
    }

    public void setSessionduration(Integer sessionduration) {
        this.sessionduration = sessionduration;
    }

    public String getSessiondurationperiod() {
        return sessiondurationperiod;
    }

    public void setSessiondurationperiod(String sessiondurationperiod) {
        this.sessiondurationperiod = sessiondurationperiod;
    }
}
