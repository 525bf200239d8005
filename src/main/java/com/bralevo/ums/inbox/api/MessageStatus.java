package com.bralevo.ums.inbox.api;

/**
 * Status of an inbox message.
 */
public enum MessageStatus {
    NEW, OPENED, DELETED
}
