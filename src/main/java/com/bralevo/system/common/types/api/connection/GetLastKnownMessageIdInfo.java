/*
 * Info payload carrying a last known message id alongside the correlation id from its base.
 */
package com.bralevo.system.common.types.api.connection;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class GetLastKnownMessageIdInfo extends AbstractCorrelationIdInfo implements IInfo {

    private static final long serialVersionUID = 5483153505888349449L;
    /**
     * Boxed so it can be unset; it stays null until a non-null id is set.
     */
    public Integer messageId;

    public GetLastKnownMessageIdInfo() {
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        // Null arguments are ignored, so the setter can never clear the id; only a direct write to
        // the public field can.
        if (messageId != null) {
            this.messageId = messageId;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetLastKnownMessageIdInfo [");
        builder.append("messageId=").append(messageId).append(", [").append(super.toString()).append("]").append("]");
        return builder.toString();
    }
}
