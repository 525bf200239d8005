/*
 * A request message carrying one boxed value, the time since round start, under the
 * CasinoCircusLaunchSyncRequest enum id that the constructor passes to AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class CircusLaunchSyncRequest extends AbstractGameRequest {
    public static final int ID = MessagesEnumCasino.CasinoCircusLaunchSyncRequest.getId();

    /**
     * Stays null until setTimeSinceRoundStart runs or the public field is assigned directly; no
     * range check is applied, so negative values are kept.
     */
    public Long timeSinceRoundStart;

    public CircusLaunchSyncRequest() {
        super(ID);
    }

    public Long getTimeSinceRoundStart() {
        return timeSinceRoundStart;
    }

    public void setTimeSinceRoundStart(Long timeSinceRoundStart) {
        this.timeSinceRoundStart = timeSinceRoundStart;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "CircusLaunchSyncRequest[" +
                "timeSinceRoundStart=" + timeSinceRoundStart +
                ']';
    }
}
