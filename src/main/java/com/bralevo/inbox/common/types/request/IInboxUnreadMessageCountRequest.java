/*
 * Marker type for unread count actions; it declares no members.
 */
package com.bralevo.inbox.common.types.request;

public interface IInboxUnreadMessageCountRequest {

}
