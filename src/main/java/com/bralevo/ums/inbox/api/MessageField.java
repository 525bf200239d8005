package com.bralevo.ums.inbox.api;

/**
 * Message fields an inbox query criterion can name.
 */
public enum MessageField {
    USER_NAME, BRAND_NAME, SENDER, CREATE_TIMESTAMP, START_INDEX, ROW_COUNT
}
