/*
 * Two notification kinds, each carrying the action name string given in its constant.
 */
package com.lorsatro.android.core.model;

public enum NotificationType {
    LEVEL_UP("level_up"),
    ACHIEVED_BADGE("achieve");

    public String actionName;

    NotificationType(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
