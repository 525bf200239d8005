/*
 * Serializable IInfo holder that wraps a single bonus notification, nested inside
 * NotifyActionOpenInfo.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.core.common.types.api.IInfo;

import java.io.Serializable;

public class ActionDataWrapper implements IInfo, Serializable{

    /**
     * May be null; toString then prints "bonusNotificationInfo=null".
     */
    public BonusNotificationInfo bonusNotificationInfo;
    
    public BonusNotificationInfo getBonusNotificationInfo() {
        return bonusNotificationInfo;
    }

    public void setBonusNotificationInfo(BonusNotificationInfo bonusNotificationInfo) {
        this.bonusNotificationInfo = bonusNotificationInfo;
    }

    @Override
    public String toString() {
        return "ActionDataWrapper{" +
                "bonusNotificationInfo=" + bonusNotificationInfo +
                '}';
    }

}
