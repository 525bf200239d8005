/*
 * Holds a server time in three separate forms: a formatted string, a timezone offset and a UTC
 * timestamp. Nothing here converts between them or checks that they match, so the code that fills
 * the object must keep them consistent.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class ConvertedServerTimeInfo implements IInfo {
    /** Converted server time. It is in "yyyy MM dd LL:mm:ss" format*/
    public String formattedString;
    /** Timezone offset, in seconds. */
    public Integer offsetInSeconds;
    /** UTC timestamp, in miliseconds. */
    public Long timestamp;
    /**
     * Prints each field unquoted after the class name as " [formattedString=...,
     * offsetInSeconds=..., timestamp=...]". Any field left unset prints as null.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("ConvertedServerTimeInfo");
        sb.append(" [formattedString=").append(formattedString);
        sb.append(", offsetInSeconds=").append(offsetInSeconds);
        sb.append(", timestamp=").append(timestamp);
        sb.append("]");
        return sb.toString();
    }

    public String getFormattedString() {
        return formattedString;
    }

    public void setFormattedString(String formattedString) {
        this.formattedString = formattedString;
    }

    public Integer getOffsetInSeconds() {
        return offsetInSeconds;
    }

    public void setOffsetInSeconds(Integer offsetInSeconds) {
        this.offsetInSeconds = offsetInSeconds;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
