package com.bralevo.ums.common.types.authentication.notification;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.galaxy.GalaxyActionDataWrapper;

/**
 * An action opened for the player: the action data, or a notification, in its window session.
 */
public class NotifyActionOpenInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public GalaxyActionDataWrapper action;
    public NotificationDataWrapper notification;
    public String actionId;
    public String windowSessionId;

    public NotifyActionOpenInfo() {
        super();
    }

    public GalaxyActionDataWrapper getAction() {
        return action;
    }

    public NotificationDataWrapper getNotification() {
        return notification;
    }

    public String getActionId() {
        return actionId;
    }

    public String getWindowSessionId() {
        return windowSessionId;
    }

    public void setAction(GalaxyActionDataWrapper action) {
        this.action = action;
    }

    public void setNotification(NotificationDataWrapper notification) {
        this.notification = notification;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setWindowSessionId(String windowSessionId) {
        this.windowSessionId = windowSessionId;
    }

    @Override
    public String toString() {
        return "NotifyActionOpenInfo [action=" + action + ", notification=" + notification + ", actionId=" + actionId + ", windowSessionId=" + windowSessionId + ", " + super.toString() + "]";
    }
}
