/*
 * Holds a reply-to address and a galaxy message ID for a player timeout reply, using the
 * correlation-id request base and the ID that MessagesEnum assigns to this type.
 * INotifyPlayerTimeoutResponse declares the getters and setters, so the values can be filled
 * without knowing this class. toString lists both fields and then the base text.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.INotifyPlayerTimeoutResponse;

import java.util.Arrays;

public class UMSGW_NotifyPlayerTimeoutResponse extends AbstractCorrelationIdGalaxyRequest implements INotifyPlayerTimeoutResponse {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_NotifyPlayerTimeoutResponse.getId();

    /**
     * The setter keeps the array it receives, so the message shares that array with the caller.
     */
    public byte[] replyToAddress;
    /**
     * Null until set, since it is a Long object.
     */
    public Long galaxyMessageId;

    public UMSGW_NotifyPlayerTimeoutResponse() {
        super(ID, 0);
    }

    @Override
    public byte[] getReplyToAddress() {
        return replyToAddress;
    }

    @Override
    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    @Override
    public void setReplyToAddress(byte[] replyToAddr) {
        this.replyToAddress = replyToAddr;
    }

    @Override
    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("UMSGW_NotifyPlayerTimeoutResponse [")
                .append("replyToAddress=").append(Arrays.toString(replyToAddress))
                .append(", galaxyMessageId=").append(galaxyMessageId)
                .append(", [").append(super.toString()).append("]")
                .toString();
    }
}
