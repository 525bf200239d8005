/*
 * Carries one waiting dialog message as four string fields. The fields are public and also have
 * getters and setters, so both routes read and write the same state. No constructor sets anything,
 * so every field is null until assigned. toString renders all four in declaration order; it is
 * marked GwtIncompatible, so code shared with a GWT client should not rely on that text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class WaitingDialogMessageData implements IData {
    private static final long serialVersionUID = 7643945966480799313L;

    public String dialogId;
    public String message;
    public String messageId;
    public String displayType;


    public String getDialogId() {
        return dialogId;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }


    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("WaitingDialogMessageData[");
        // Each value is wrapped in single quotes even when null, so a null dialogId prints as
        // dialogId='null', the same text a literal "null" string would give.
        builder.append("dialogId='").append(dialogId).append('\'');
        builder.append(", message='").append(message).append('\'');
        builder.append(", messageId='").append(messageId).append('\'');
        builder.append(", displayType='").append(displayType).append('\'');
        builder.append(']');
        return builder.toString();
    }
}
