package com.bralevo.inbox.client.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.inbox.gateway.messages.INBOX_ReceiveNotification;
import com.bralevo.inbox.gateway.messages.INBOX_SubscribeRequest;
import com.bralevo.inbox.gateway.messages.INBOX_SubscribeResponse;
import com.bralevo.inbox.gateway.messages.INBOX_UnreadMessageCountRequest;
import com.bralevo.inbox.gateway.messages.INBOX_UnreadMessageCountResponse;

/**
 * Each service which handles at least one request-response pair, must have interface extending {@link IService}
 * for creating instances of proxy service for invoking remote service method
 *
 */
@ResolverTypes(messages = {INBOX_SubscribeRequest.class, INBOX_SubscribeResponse.class, INBOX_UnreadMessageCountRequest.class,
  INBOX_UnreadMessageCountResponse.class, INBOX_ReceiveNotification.class})
public interface IInboxService extends IService {

  /**
   * Used to subscribe for Inbox notifications by Player
   */
  @RequestPOJO(INBOX_SubscribeRequest.class)
  void subscribe();

  // Asks for the unread count; the answer comes back as INBOX_UnreadMessageCountResponse, which is
  // one of the resolver types listed above.
  @RequestPOJO(INBOX_UnreadMessageCountRequest.class)
  void unreadMessageCount();
}
