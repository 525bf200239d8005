/*
 * Holds six session timer settings as public fields, each with a plain getter and setter, and
 * prints them for logging.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

/*
 * Player session timer settings.
 */
public class SetPlayerSessionTimerInfo implements IInfo {

    /**
     * Four of the six settings are strings and two are Integers; none is parsed, checked or
     * converted here, so their units and formats are whatever the code filling them uses.
     */
    public String sessionactivationperiod;
    public Integer sessionduration;
    public Integer sessiondurationaction;
    public String sessiontimeraction;
    public String sessiontimeractivationperiodend;
    /**
     * timezone is kept as free text, and nothing here ties it to the period strings above or
     * applies it to them.
     */
    public String timezone;

    public String getSessionactivationperiod() {
        return sessionactivationperiod;
    }

    public Integer getSessionduration() {
        return sessionduration;
    }

    public Integer getSessiondurationaction() {
        return sessiondurationaction;
    }

    public String getSessiontimeraction() {
        return sessiontimeraction;
    }

    public String getSessiontimeractivationperiodend() {
        return sessiontimeractivationperiodend;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Setter parameters start with a capital letter but assign to the lower-case fields; any
     * value, null included, is stored exactly as given.
     */
    public void setSessionactivationperiod(final String Sessionactivationperiod) {
        this.sessionactivationperiod = Sessionactivationperiod;
    }

    public void setSessionduration(final Integer Sessionduration) {
        this.sessionduration = Sessionduration;
    }

    public void setSessiondurationaction(final Integer Sessiondurationaction) {
        this.sessiondurationaction = Sessiondurationaction;
    }

    public void setSessiontimeraction(final String Sessiontimeraction) {
        this.sessiontimeraction = Sessiontimeraction;
    }

    public void setSessiontimeractivationperiodend(final String Sessiontimeractivationperiodend) {
        this.sessiontimeractivationperiodend = Sessiontimeractivationperiodend;
    }

    public void setTimezone(final String Timezone) {
        this.timezone = Timezone;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Fields are printed in a different order than they are declared, starting with
        // sessionduration, so log lines should be searched by field name rather than by position.
        final StringBuilder builder = new StringBuilder();
        builder.append("SetPlayerSessionTimerInfo [sessionduration=");
        builder.append(sessionduration);
        builder.append(", sessiondurationaction=");
        builder.append(sessiondurationaction);
        builder.append(", sessiontimeractivationperiodend=");
        builder.append(sessiontimeractivationperiodend);
        builder.append(", sessionactivationperiod=");
        builder.append(sessionactivationperiod);
        builder.append(", sessiontimeraction=");
        builder.append(sessiontimeraction);
        builder.append(", timezone=");
        builder.append(timezone);
        builder.append("]");
        return builder.toString();
    }
}
