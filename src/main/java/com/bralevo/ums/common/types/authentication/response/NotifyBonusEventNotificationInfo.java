/*
 * Carries a bonus event notification: template code and name, instance code, event name and an
 * OGPMoneyInfo amount, plus a message id and a reply-to address marked @UserExclude. Every field
 * is public and mutable and is set directly or through a setter. Only Java's default constructor
 * exists, so every field starts null. toString joins all seven fields in declaration order, except
 * that the two excluded fields come last, address before id.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.UserExclude;
import com.bralevo.system.common.types.galaxy.INotification;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.util.Arrays;

public class NotifyBonusEventNotificationInfo implements IInfo, INotification {
    private static final long serialVersionUID = 1L;
    
    public String bonusTemplateCode;
    public String bonusTemplateName;
    public String bonusInstanceCode;
    public String bonusEvent;
    /**
     * String concatenation in toString prints this through its own toString, so that part of the
     * output depends on OGPMoneyInfo.
     */
    public OGPMoneyInfo amount;
    
    @UserExclude
    public Long galaxyMessageId;  
    @UserExclude
    public byte[] replyToAddress;    

    public OGPMoneyInfo getAmount() {
        return amount;
    }

    public String getBonusEvent() {
        return bonusEvent;
    }

    public String getBonusInstanceCode() {
        return bonusInstanceCode;
    }

    public String getBonusTemplateCode() {
        return bonusTemplateCode;
    }

    public String getBonusTemplateName() {
        return bonusTemplateName;
    }

    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    /**
     * Returns the stored array, not a copy, so a caller that edits it changes this notification.
     */
    public byte[] getReplyToAddress() {
        return replyToAddress;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    public void setBonusEvent(String bonusEvent) {
        this.bonusEvent = bonusEvent;
    }

    public void setBonusInstanceCode(String bonusInstanceCode) {
        this.bonusInstanceCode = bonusInstanceCode;
    }

    public void setBonusTemplateCode(String bonusTemplateCode) {
        this.bonusTemplateCode = bonusTemplateCode;
    }

    public void setBonusTemplateName(String bonusTemplateName) {
        this.bonusTemplateName = bonusTemplateName;
    }

    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show up here and in
     * toString.
     */
    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    @Override
    public String toString() {
        // A null amount or address prints as null. Arrays.toString renders address bytes as, for
        // example, [3, -1].
        return "NotifyBonusEventNotificationInfo [bonusTemplateCode=" + bonusTemplateCode
                + ", bonusTemplateName=" + bonusTemplateName
                + ", bonusInstanceCode=" + bonusInstanceCode
                + ", bonusEvent=" + bonusEvent
                + ", amount=" + amount
                + ", replyToAddress=" + Arrays.toString(replyToAddress)
                + ", galaxyMessageId=" + galaxyMessageId
                + "]";
    }

}
