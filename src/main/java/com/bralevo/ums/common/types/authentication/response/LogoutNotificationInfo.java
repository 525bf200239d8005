/*
 * Holds a logout notification for one session token, along with a message id and a reply-to
 * address that are both marked @UserExclude. toString hands the token and the next label to
 * MaskedTokenAppender, then appends the address bytes and the id.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.UserExclude;
import com.bralevo.system.common.types.galaxy.INotification;
import com.bralevo.system.gateway.security.authentication.messages.MaskedTokenAppender;

import java.util.Arrays;

public class LogoutNotificationInfo implements IInfo, INotification {
    private static final long serialVersionUID = -5829930123869083827L;
    @UserExclude
    public Long galaxyMessageId;    
    @UserExclude
    public byte[] replyToAddress;
    public String sessionToken;
    
    public LogoutNotificationInfo() {
        
    }
    
    /**
     * Sets only the token, so galaxyMessageId and replyToAddress stay null until their setters
     * run.
     */
    public LogoutNotificationInfo(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this object.
     */
    public byte[] getReplyToAddress() {
        return replyToAddress;        
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }

    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LogoutNotificationInfo [sessionToken=");
        // the session token is written by the shared login-token formatter
        MaskedTokenAppender.append(sessionToken, builder, ", replyToAddress=");
        // Concatenating the builder calls its toString. Arrays.toString prints "null" for a
        // missing address, and bytes {1, 2} print as [1, 2].
        return builder + Arrays.toString(replyToAddress)
                + ", galaxyMessageId=" + galaxyMessageId
                + "]";
    }
}
