/*
 * Carries a byte-array reply-to address and a galaxyMessageId alongside what the correlation-id
 * base class holds, and tags itself with the logout notification response id. It can be built
 * empty and filled through setters, or built from both values at once.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.notificationresponse.ILogoutNotificationResponse;

import java.util.Arrays;

public class UMSGW_LogoutNotificationResponse extends AbstractCorrelationIdGalaxyRequest implements ILogoutNotificationResponse {
    private static final long serialVersionUID = -6152937031042626216L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSLogoutNotificationResponse.getId();
    public byte[] replyToAddress;
    public Long galaxyMessageId;

    public UMSGW_LogoutNotificationResponse() {
        super(ID, 0);
    }

    @Override
    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    @Override
    public byte[] getReplyToAddress() {
        // Returns the stored array itself, so changes a caller makes to that array show in this
        // message.
        return replyToAddress;
    }

    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }

    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the address bytes as signed decimals, for example [10, -1], and a
        // null array as null.
        return new StringBuilder("LogoutNotificationResponse [replyToAddress=").append(Arrays.toString(replyToAddress)).append(", galaxyMessageId=")
                .append(galaxyMessageId).append(", [")
                .append(super.toString())
                .append("]")
                .toString();
    }

    public UMSGW_LogoutNotificationResponse(byte[] replyToAddress, Long galaxyMessageId) {
        // Passes the message id and 0 to the base in the same way as the empty constructor, then
        // stores both values as given.
        super(ID, 0);
        this.replyToAddress = replyToAddress;
        this.galaxyMessageId = galaxyMessageId;
    }
}
