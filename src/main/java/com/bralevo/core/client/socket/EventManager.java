package com.bralevo.core.client.socket;

import com.bralevo.core.client.api.BaseEventManager;

/**
 * The event manager of the socket connectors.
 */
public class EventManager extends BaseEventManager {
}
