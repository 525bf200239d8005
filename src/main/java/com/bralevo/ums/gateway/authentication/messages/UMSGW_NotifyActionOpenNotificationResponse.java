/*
 * Carries a byte-array reply-to address and a galaxyMessageId for the action-open notification
 * response, on top of the correlation-id base class. Both values can be set only through the
 * setters, because the one constructor takes neither.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.notificationresponse.INotifyActionOpenNotificationResponse;

import java.util.Arrays;

public class UMSGW_NotifyActionOpenNotificationResponse extends AbstractCorrelationIdGalaxyRequest implements INotifyActionOpenNotificationResponse {
    private static final long serialVersionUID = 7311643745133696028L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSNotifyActionOpenNotificationResponse.getId();
    public byte[] replyToAddress;
    public Long galaxyMessageId;

    public UMSGW_NotifyActionOpenNotificationResponse() {
        // Passes the message id and 0 to the base; both fields start null.
        super(ID, 0);
    }

    @Override
    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    @Override
    public byte[] getReplyToAddress() {
        return replyToAddress;
    }

    @Override
    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }

    @Override
    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    @Override
    public String toString() {
        // Address bytes print through Arrays.toString, so a null array shows as null and an empty
        // one as [].
        return new StringBuilder("UMSGW_NotifyActionOpenNotificationResponse [replyToAddress=").append(Arrays.toString(replyToAddress)).append(", galaxyMessageId=")
                .append(galaxyMessageId).append(", [")
                .append(super.toString())
                .append("]")
                .toString();
    }
}
