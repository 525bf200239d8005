/*
 * Holds the shared string key "inboxSubscribed" for use as an attribute name.
 */
package com.bralevo.inbox.common.types;

public interface InboxConstants {
  String INBOX_SUBSCRIBED_ATTRIBUTE = "inboxSubscribed";
}
