package com.bralevo.unified.html.protocols;

/**
 * Messages received from a hosted game; the protocol receiver interfaces extend it. While messages
 * are not running, the game has not started (or has ended) its message exchange.
 */
public interface BaseReceiver {
    boolean isMessagesRunning();

    void setMessagesRunning(boolean running);
}
