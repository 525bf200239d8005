/*
 * Marker type for subscribe actions; it declares no members.
 */
package com.bralevo.inbox.common.types.request;

public interface IInboxSubscribeRequest {

}
