package com.bralevo.ums.common.types.authentication.notification;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * An action was closed for the player.
 */
public class NotifyActionClosedInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public String actionId;
    public String windowSessionId;

    public NotifyActionClosedInfo() {
        super();
    }

    public String getActionId() {
        return actionId;
    }

    public String getWindowSessionId() {
        return windowSessionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setWindowSessionId(String windowSessionId) {
        this.windowSessionId = windowSessionId;
    }

    @Override
    public String toString() {
        return "NotifyActionClosedInfo [actionId=" + actionId + ", windowSessionId=" + windowSessionId + ", " + super.toString() + "]";
    }
}
