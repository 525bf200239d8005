package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * The player's answer to a window session dialog: accepted or not.
 */
public class UMSGW_SubmitDialogRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_SubmitDialogRequest.getId();

    public Boolean accept;
    public String dialogId;

    public UMSGW_SubmitDialogRequest() {
        super(ID, 0);
    }

    public Boolean getAccept() {
        return accept;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setAccept(Boolean accept) {
        this.accept = accept;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public String toString() {
        return "UMSGW_SubmitDialogRequest [accept=" + accept + ", dialogId=" + dialogId + ", [" + super.toString() + "]]";
    }
}
