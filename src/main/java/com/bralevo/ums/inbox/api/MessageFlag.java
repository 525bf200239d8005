package com.bralevo.ums.inbox.api;

/**
 * Flag of an inbox message.
 */
public enum MessageFlag {
    FLAGGED, UNFLAGGED
}
