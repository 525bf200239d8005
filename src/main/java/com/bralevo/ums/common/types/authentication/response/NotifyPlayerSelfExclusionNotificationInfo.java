/*
 * Carries a self-exclusion notification: start and end dates as plain strings, a client type, and
 * two nullable Boolean flags for manual and removed. It also holds a message id and a reply-to
 * address marked @UserExclude. Fields are public and are filled directly or through setters; only
 * the default constructor exists, so each starts null. toString lists every field, ending with the
 * address and then the id.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.UserExclude;
import com.bralevo.system.common.types.galaxy.INotification;

import java.util.Arrays;

public class NotifyPlayerSelfExclusionNotificationInfo implements IInfo, INotification {
    private static final long serialVersionUID = -5829930123869083827L;
    /**
     * Kept as text, so no date format is parsed or checked here.
     */
    public String startDate;
    public String endDate;
    public String clientType;
    /**
     * Boxed, so there are three states: true, false, or null when never set. Unboxing null into a
     * boolean throws NullPointerException.
     */
    public Boolean isManual;
    public Boolean isRemoved;
    @UserExclude
    public Long galaxyMessageId;
    @UserExclude
    public byte[] replyToAddress;
 
    public String getClientType() {
        return clientType;
    }

    public String getEndDate() {
        return endDate;
    }

    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    /**
     * Returns the boxed value as stored, which can be null.
     */
    public Boolean getIsManual() {
        return isManual;
    }

    public Boolean getIsRemoved() {
        return isRemoved;
    }

    public byte[] getReplyToAddress() {
        return replyToAddress;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }

    public void setIsManual(Boolean isManual) {
        this.isManual = isManual;
    }

    public void setIsRemoved(Boolean isRemoved) {
        this.isRemoved = isRemoved;
    }

    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    
    @Override
    public String toString() {
        // Arrays.toString gives "null" for a missing address instead of failing.
        return "NotifyPlayerSelfExclusionNotificationInfo [" +
                "startDate=" + startDate + 
                ", endDate=" + endDate +
                ", clientType=" + clientType +
                ", isManual=" + isManual +
                ", isRemoved=" + isRemoved +
                ", replyToAddress=" + Arrays.toString(replyToAddress) +
                ", galaxyMessageId=" + galaxyMessageId +
                "]";
    }

}
