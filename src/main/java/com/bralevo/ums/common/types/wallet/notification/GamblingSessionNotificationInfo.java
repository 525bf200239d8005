/*
 * Carries a gambling session notification: its id, start time, status, time passed, remaining
 * duration, remaining loss amount, bet and win totals, a timestamp, a window session id and a
 * GalaxyActionDataWrapper. getWindowSessionId is the only getter marked as overriding
 * IWindowSessionSupportNotification. Only galaxyMessageId and replyToAddress carry @UserExclude.
 * Amounts and times stay as strings and are not parsed or compared here. toString prints the
 * window session id, message id and reply address first, then the session figures.
 */
package com.bralevo.ums.common.types.wallet.notification;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.UserExclude;
import com.bralevo.system.common.types.galaxy.GalaxyActionDataWrapper;
import com.bralevo.system.common.types.galaxy.IWindowSessionSupportNotification;

import java.util.Arrays;

public class GamblingSessionNotificationInfo implements IInfo, IWindowSessionSupportNotification {

    /**
     * A fixed serialization version identifier; changing it makes forms serialized with the old
     * value incompatible.
     */
    private static final long serialVersionUID = 5882940739058430611L;
    @UserExclude
    public Long galaxyMessageId;
    public String gamblingSessionId;
    public String notificationTimestamp;
    /**
     * remainingDuration and timePassed are Long wrappers and may be null; unboxing them without a
     * check throws NullPointerException.
     */
    public Long remainingDuration;
    /**
     * The money-like values are strings, so no rounding or currency handling happens in this
     * class. Whatever text was set is returned and printed unchanged.
     */
    public String remainingLossAmount;
    @UserExclude
    public byte[] replyToAddress;
    public String sessionStartTime;
    public GalaxyActionDataWrapper showMessage;
    public String status;
    public Long timePassed;
    public String totalBets;
    public String totalWins;
    public String windowSessionId;

    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    public String getGamblingSessionId() {
        return gamblingSessionId;
    }

    public String getNotificationTimestamp() {
        return notificationTimestamp;
    }

    public Long getRemainingDuration() {
        return remainingDuration;
    }

    public String getRemainingLossAmount() {
        return remainingLossAmount;
    }

    public byte[] getReplyToAddress() {
        return replyToAddress;
    }

    public String getSessionStartTime() {
        return sessionStartTime;
    }

    public GalaxyActionDataWrapper getShowMessage() {
        return showMessage;
    }

    public String getStatus() {
        return status;
    }

    public Long getTimePassed() {
        return timePassed;
    }

    public String getTotalBets() {
        return totalBets;
    }

    public String getTotalWins() {
        return totalWins;
    }

    /**
     * Implements the interface method by returning the stored field as is, null included.
     */
    @Override
    public String getWindowSessionId() {
        return windowSessionId;
    }

    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }

    public void setGamblingSessionId(String gamblingSessionId) {
        this.gamblingSessionId = gamblingSessionId;
    }

    public void setNotificationTimestamp(String notificationTimestamp) {
        this.notificationTimestamp = notificationTimestamp;
    }

    public void setRemainingDuration(Long remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public void setRemainingLossAmount(String remainingLossAmount) {
        this.remainingLossAmount = remainingLossAmount;
    }

    /**
     * Keeps the caller's array rather than a copy.
     */
    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    public void setSessionStartTime(String sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public void setShowMessage(GalaxyActionDataWrapper showMessage) {
        this.showMessage = showMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimePassed(Long timePassed) {
        this.timePassed = timePassed;
    }

    public void setTotalBets(String totalBets) {
        this.totalBets = totalBets;
    }

    public void setTotalWins(String totalWins) {
        this.totalWins = totalWins;
    }

    public void setWindowSessionId(String windowSessionId) {
        this.windowSessionId = windowSessionId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GamblingSessionNotificationInfo [windowSessionId=");
        builder.append(this.windowSessionId);
        builder.append(", galaxyMessageId=");
        builder.append(this.galaxyMessageId);
        builder.append(", replyToAddress=");
        // Arrays.toString prints each byte as a signed decimal, so bytes 0x01 and 0xFE give "[1,
        // -2]". A null array gives "null" rather than throwing.
        builder.append(Arrays.toString(this.replyToAddress));
        builder.append(", gamblingSessionId=");
        builder.append(this.gamblingSessionId);
        builder.append(", remainingDuration=");
        builder.append(this.remainingDuration);
        builder.append(", sessionStartTime=");
        builder.append(this.sessionStartTime);
        builder.append(", remainingLossAmount=");
        builder.append(this.remainingLossAmount);
        builder.append(", totalBets=");
        builder.append(this.totalBets);
        builder.append(", totalWins=");
        builder.append(this.totalWins);
        builder.append(", timePassed=");
        builder.append(this.timePassed);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", notificationTimestamp=");
        builder.append(this.notificationTimestamp);
        builder.append(", showMessage=");
        builder.append(this.showMessage);
        builder.append("]");
        return builder.toString();
    }
}
