/*
 * A request message that carries a date format and a timezone id as plain strings, under the
 * CasinoConvertedServerTimeRequest enum id that the constructor passes to AbstractGameRequest.
 * Neither string is parsed or checked here, so any value, including null, is stored as is.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class ConvertedServerTimeRequest extends AbstractGameRequest {

    public static final int ID = MessagesEnumCasino.CasinoConvertedServerTimeRequest.getId();

    public String dateFormat;
    public String timezoneId;

    public ConvertedServerTimeRequest() {
        super(ID);
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints both raw strings, so a field that was never set shows as the text null.
        return "ConvertedServerTimeRequest [dateFormat=" + dateFormat + ", timezoneId=" + timezoneId + "]";
    }
}
