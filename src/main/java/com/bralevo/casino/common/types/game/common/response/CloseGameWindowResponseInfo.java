package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Reply to a request to close the game window. It may carry a message asking for confirmation.
 */
public class CloseGameWindowResponseInfo extends AbstractCasinoGameInfo {
    /** Response to GameSuite Close Response
    Optional message which can be used to inform Core that a confirmation is needed
    (this is optional since more complex workflows will be handled entirely by the client */
    public String notifyMessage;

    public CloseGameWindowResponseInfo() {
        super(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("CloseGameWindowResponseInfo{");
        // Printed in quotes, so an empty message shows as '' and a missing one as 'null'.
        sb.append("notifyMessage='").append(notifyMessage).append('\'');
        sb.append(", ").append(super.toString());
        sb.append('}');
        return sb.toString();
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }
}
