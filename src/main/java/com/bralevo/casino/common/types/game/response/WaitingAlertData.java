/*
 * Holds a display type, a message and a message id as strings behind IData, with pass-through
 * accessors. toString wraps each value in single quotes, so leading or trailing spaces in a value
 * stay visible in logs.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class WaitingAlertData implements IData {

    /**
     * Java serialization reads this id if the class is serializable; changing it breaks reading
     * data written before the change.
     */
    private static final long serialVersionUID = 5305645163056336237L;
    
    public String displayType;
    public String message;
    public String messageId;


    public String getDisplayType() {
        return displayType;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setDisplayType(final String displayType) {
        this.displayType = displayType;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setMessageId(final String messageId) {
        this.messageId = messageId;
    }


    @GwtIncompatible
    @Override
    public String toString() {
        // Prints the fields in the order message, messageId, displayType, which is not the order
        // they are declared in.
        return new StringBuilder("WaitingAlertData[")
                .append("message='").append(message)
                .append("', ").append("messageId='").append(messageId)
                .append("', ").append("displayType='").append(displayType)
                .append("']").toString();
    }
}
