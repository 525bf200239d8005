package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.NotificationDataInfo;

/**
 * A player tag was set, changed or removed.
 */
public class NotificationPlayerTagChangeInfo extends NotificationDataInfo {

    private static final long serialVersionUID = 1L;

    public String tag;
    public String value;
    public Boolean removed;

    public NotificationPlayerTagChangeInfo() {
        super(0);
    }

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public Boolean getRemoved() {
        return removed;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    @Override
    public String toString() {
        return "NotificationPlayerTagChangeInfo [tag=" + tag + ", value=" + value + ", removed=" + removed + ", " + super.toString() + "]";
    }
}
