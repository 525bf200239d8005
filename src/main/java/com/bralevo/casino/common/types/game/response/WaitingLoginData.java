/*
 * Holds one waiting login entry: three strings and a boxed lifeTime, all public with matching
 * accessors and all null until set.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class WaitingLoginData implements IData {

	private static final long serialVersionUID = -8847458544596362499L;

	public String type;
    /**
     * Boxed rather than int, so an absent lifetime stays null instead of reading as 0.
     */
    public Integer lifeTime;
    public String message;
    public String templateId;


    public Integer getLifeTime() {
        return lifeTime;
    }

    public String getMessage() {
        return message;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getType() {
        return type;
    }

    public void setLifeTime(Integer lifeTime) {
        this.lifeTime = lifeTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("WaitingLoginData[");
        builder.append("type='").append(type).append('\'');
        // lifeTime is not quoted, unlike the string fields, so 30 prints as lifeTime=30 and an
        // unset value as lifeTime=null, while an unset message prints as message='null'.
        builder.append(", lifeTime=").append(lifeTime);
        builder.append(", message='").append(message).append('\'');
        builder.append(", templateId='").append(templateId).append('\'');
        builder.append(']');
        return builder.toString();
    }
}
