/*
 * Adds a message and a templateId on top of AbstractGalaxyInfo, with accessors and a toString that
 * nests the parent's text after its own fields.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class ChangeEmailInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;
    
    public String message;
    public String templateId;

    public ChangeEmailInfo() {
        super(0);
    }

    public String getMessage() {
        return message;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The output looks like ChangeEmailInfo [message=m, templateId=t, [<parent text>]], and
        // unset fields print as null.
        builder.append("ChangeEmailInfo [message=").append(message).append(", templateId=").append(templateId).append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }
}
