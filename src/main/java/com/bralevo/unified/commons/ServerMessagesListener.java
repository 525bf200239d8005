/*
 * Lets a listener veto the handling of server messages. By default it skips nothing and allows
 * normal messages, waiting messages and the FSB2 dialog, so implementers override only the checks
 * they need.
 */
package com.bralevo.unified.commons;

public interface ServerMessagesListener {
    default boolean shouldSkipMessage(){
        return false;
    }
    default boolean canShowMessage(){
        return true;
    }
    default boolean canShowWaitingMessages() {
        return true;
    }
    default boolean allowShowFSB2Dialog(){
        return true;
    }
}
