/*
 * Data response that carries a SystemError payload under type code 34002. It declares no fields or
 * toString of its own, so storage and printing come from DataResponseMessage.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.common.types.api.SystemError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class OAPIGW_BadResponseErrorMessage extends DataResponseMessage<SystemError> {

	/**
	 * serialVersionUID
	 */
    private static final long serialVersionUID = 20130204L;

    /**
     * ID
     */
    public static final Integer ID = MessagesEnum.OAPIGW_BadResponseErrorMessage.getId();

    /**
     * Default constructor
     */
    public OAPIGW_BadResponseErrorMessage() {
        // Builds the message with a null payload, to be filled later through the parent.
        super(ID, null);
    }

    /**
     * Parameterized constructor with multiple param
     *
     * @param data data
     */
    public OAPIGW_BadResponseErrorMessage(SystemError data) {
        super(ID, data);
    }

}
