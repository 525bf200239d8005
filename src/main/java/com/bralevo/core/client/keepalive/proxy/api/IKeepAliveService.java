package com.bralevo.core.client.keepalive.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.gateway.api.messages.ClientPingMessage;
import com.bralevo.gateway.api.messages.ClientPongMessage;
import com.bralevo.gateway.api.messages.ServerPingMessage;
import com.bralevo.gateway.api.messages.ServerPongMessage;

/**
 * Keeps the gateway connection alive: the client pings (answered by ClientPongMessage) and answers
 * the server's ServerPingMessage with a pong.
 */
@ResolverTypes(messages = {ClientPongMessage.class, ServerPingMessage.class})
public interface IKeepAliveService extends IService {

    @RequestPOJO(ClientPingMessage.class)
    void ping();

    @RequestPOJO(ServerPongMessage.class)
    void pong();
}
