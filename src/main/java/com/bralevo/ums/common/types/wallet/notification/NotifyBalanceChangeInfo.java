/*
 * Carries a balance change notification: a timestamp string, a list of DynamicBalanceInfo entries,
 * a list of GoldenChipsBalance entries and a window session id. It also holds galaxyMessageId and
 * replyToAddress, both marked @UserExclude. It meets IWindowSessionSupportNotification through the
 * getWindowSessionId override. The accessors only read or assign the public fields. toString lists
 * the timestamp and balances before the routing fields.
 */
package com.bralevo.ums.common.types.wallet.notification;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.UserExclude;
import com.bralevo.system.common.types.galaxy.IWindowSessionSupportNotification;
import com.bralevo.ums.common.types.DynamicBalanceInfo;
import com.bralevo.ums.common.types.wallet.pojo.GoldenChipsBalance;

import java.util.List;

public class NotifyBalanceChangeInfo implements IInfo, IWindowSessionSupportNotification {

    /**
     * A fixed serialization version identifier; changing it makes forms serialized with the old
     * value incompatible.
     */
    private static final long serialVersionUID = 5862940739058430611L;
    public List<DynamicBalanceInfo> balances;
    @UserExclude
    public Long galaxyMessageId;
    public List<GoldenChipsBalance> goldenChipsBalances;
    @UserExclude
    public byte[] replyToAddress;
    public String timestamp;
    public String windowSessionId;

    public List<DynamicBalanceInfo> getBalances() {
        return balances;
    }

    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    public List<GoldenChipsBalance> getGoldenChipsBalances() {
        return goldenChipsBalances;
    }

    public byte[] getReplyToAddress() {
        return replyToAddress;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Implements the interface method by returning the stored field unchanged, or null if it was
     * never set.
     */
    @Override
    public String getWindowSessionId() {
        return windowSessionId;
    }

    /**
     * Keeps the caller's list object, so entries added or removed later through that list also
     * appear here. A null list stays null and prints as "null".
     */
    public void setBalances(List<DynamicBalanceInfo> balances) {
        this.balances = balances;
    }

    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }

    public void setGoldenChipsBalances(List<GoldenChipsBalance> goldenChipsBalances) {
        this.goldenChipsBalances = goldenChipsBalances;
    }

    /**
     * Stores the array reference itself, so later writes into the caller's array change this
     * value.
     */
    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setWindowSessionId(String windowSessionId) {
        this.windowSessionId = windowSessionId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NotifyBalanceChangeInfo [timestamp=");
        builder.append(this.timestamp);
        builder.append(", balances=");
        // Each list prints through its own toString; for example, an empty list gives
        // "balances=[]".
        builder.append(this.balances);
        builder.append(", windowSessionId=");
        builder.append(this.windowSessionId);
        builder.append(", galaxyMessageId=");
        builder.append(this.galaxyMessageId);
        builder.append(", replyToAddress=");
        builder.append(this.replyToAddress);
        builder.append(", goldenChipsBalances=");
        builder.append(this.goldenChipsBalances);
        builder.append("]");
        return builder.toString();
    }
}
