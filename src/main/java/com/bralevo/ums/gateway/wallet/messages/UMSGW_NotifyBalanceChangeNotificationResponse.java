/*
 * Defines the message sent back after a balance-change notification. It is built on the
 * correlation-ID request base class and implements INotifyBalanceChange. It holds a message ID and
 * a raw reply-to address, set through the interface setters after construction.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.wallet.notificationresponse.INotifyBalanceChange;

import java.util.Arrays;

public class UMSGW_NotifyBalanceChangeNotificationResponse extends AbstractCorrelationIdGalaxyRequest implements INotifyBalanceChange {

    private static final long serialVersionUID = -5842527596860873208L;

    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_NotifyBalanceChangeNotificationResponse.getId();

    public Long galaxyMessageId;

    /**
     * Stored and returned as the same array reference, so changes the caller makes to the array
     * after calling the setter show up in this message.
     */
    public byte[] replyToAddress;

    public UMSGW_NotifyBalanceChangeNotificationResponse() {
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
        StringBuilder result = new StringBuilder("UMSGW_NotifyBalanceChangeNotificationResponse [");
        result.append("galaxyMessageId=").append(galaxyMessageId).append(", ");
        // Arrays.toString prints the byte values, such as "[1, 2]", rather than the array's
        // identity, and prints "null" when no address is set.
        result.append("replyToAddress=").append(Arrays.toString(replyToAddress)).append(", ");
        result.append("[").append(super.toString()).append("]]");
        return result.toString();
    }
}
