/*
 * Request with no fields of its own under type code 31. Its toString is inherited.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class SubscribeRequestMessage extends RequestMessage {

	/**
	 * serialVersionUID
	 */
    private static final long serialVersionUID = 7004370569930418611L;
    
    /**
     * ID
     */
    public static Integer ID = MessagesEnum.SubscribeRequest.getId();

    /**
     * Default constructor
     */
    public SubscribeRequestMessage() {
        super(ID, 0);
    }
}
