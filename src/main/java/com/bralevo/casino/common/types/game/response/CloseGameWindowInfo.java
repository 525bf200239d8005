package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * The {@code CloseGameWindowInfo} is command sent to the client side to
 * close the client game window.
 */
public class CloseGameWindowInfo extends AbstractCasinoGameError {

    /**
     * The notification message
     */
    public String notifyMessage;

    /**
     * Both code and sub code are 0 when no code is given.
     */
    public CloseGameWindowInfo() {
        super(0, 0);
    }

    /**
     * Only the code varies; the sub code is always passed as 0.
     */
    public CloseGameWindowInfo(int code) {
        super(code, 0);
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Quotes the notify message and then appends the error text, including the window id.
        return "CloseGameWindowInfo{" +
            "notifyMessage='" + notifyMessage + '\'' +
            ", " + super.toString() +
            '}';
    }

}
