/*
 * Plain data holder for a bonus notification. It has five fields, each with a getter and setter
 * and no validation. toString lists all five fields.
 */
package com.bralevo.core.client.ums.info;

public class BonusNotificationInfo {
    
    public String message;
    public String dialogId;
    /**
     * A boxed Integer, so an absent value stays null instead of 0; unboxing it to int while null
     * throws NullPointerException.
     */
    public Integer showGamesList;
    public String templateId;
    /**
     * All fields are public, so the setters are not the only way to change them.
     */
    public String bonusInstanceCode;
    
    
    public BonusNotificationInfo() {}
    
    public String getBonusInstanceCode() {
        return bonusInstanceCode;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getShowGamesList() {
        return showGamesList;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setBonusInstanceCode(String bonusInstanceCode) {
        this.bonusInstanceCode = bonusInstanceCode;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowGamesList(Integer showGamesList) {
        this.showGamesList = showGamesList;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public String toString() {
        // Null fields are printed as "null".
        return "BonusNotificationInfo [message=" + message + ", dialogId=" + dialogId + ", showGamesList="
                + showGamesList + ", templateId=" + templateId + ", bonusInstanceCode=" + bonusInstanceCode + "]";
    }
    
}
