package com.bralevo.ums.common.types.authentication.notification;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo;

/**
 * The notification of a notify-action-open, one field per notification kind.
 */
public class NotificationDataWrapper implements IData {

    private static final long serialVersionUID = 1L;

    public NotificationPlayerTagChangeInfo notificationPlayerTagChangeInfo;

    public NotificationPlayerTagChangeInfo getNotificationPlayerTagChangeInfo() {
        return notificationPlayerTagChangeInfo;
    }

    public void setNotificationPlayerTagChangeInfo(NotificationPlayerTagChangeInfo notificationPlayerTagChangeInfo) {
        this.notificationPlayerTagChangeInfo = notificationPlayerTagChangeInfo;
    }

    @Override
    public String toString() {
        return "NotificationDataWrapper [notificationPlayerTagChangeInfo=" + notificationPlayerTagChangeInfo + "]";
    }
}
