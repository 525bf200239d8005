/*
 * Holds a reply-to address and a galaxy message ID for a bonus event reply, built on the
 * correlation-id request base with its MessagesEnum ID. INotifyBonusEventResponse declares both
 * getters and both setters, so callers can fill the two values through that interface. toString
 * renders the address with Arrays.toString.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.INotifyBonusEventResponse;

import java.util.Arrays;

public class UMSGW_NotifyBonusEventResponse extends AbstractCorrelationIdGalaxyRequest implements INotifyBonusEventResponse {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_NotifyBonusEventResponse.getId();

    /**
     * Stored as the caller's array rather than a copy, so changing that array afterwards changes
     * this message.
     */
    public byte[] replyToAddress;
    public Long galaxyMessageId;

    public UMSGW_NotifyBonusEventResponse() {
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
        // Arrays.toString prints the bytes one by one, or null when no address is set, rather than
        // the array's identity hash.
        return new StringBuilder()
                .append("UMSGW_NotifyBonusEventResponse [")
                .append("replyToAddress=").append(Arrays.toString(replyToAddress))
                .append(", galaxyMessageId=").append(galaxyMessageId)
                .append(", [").append(super.toString()).append("]")
                .toString();
    }
}
