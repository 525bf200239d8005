/*
 * Logout response that adds a list of closed sessions to the shared AbstractGalaxyInfo state. The
 * no-arg constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.UserExclude;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class LogoutResponseInfo extends AbstractGalaxyInfo implements IInfo {
    @UserExclude
    public List<String> closedSessions;

    public LogoutResponseInfo() {
        super(0);
    }

    public List<String> getClosedSessions() {
        return closedSessions;
    }

    public void setClosedSessions(List<String> closedSessions) {
        this.closedSessions = closedSessions;
    }

    @Override
    public String toString() {
        // The base class's text goes inside an inner bracket pair, so the output ends with "]]". A
        // null list prints as null.
        return "LogoutResponseInfo [closedSessions=" + closedSessions + ", [" + super.toString() + "]]";
    }
}
