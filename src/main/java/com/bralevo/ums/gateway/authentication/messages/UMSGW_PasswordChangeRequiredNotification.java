/*
 * Wraps a PasswordChangeRequiredInfo payload in a data response message tagged with the id of the
 * UMSPasswordChangeRequiredNotification enum entry, so receivers can tell it apart from other
 * messages by that id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.PasswordChangeRequiredInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class UMSGW_PasswordChangeRequiredNotification extends DataResponseMessage<PasswordChangeRequiredInfo> {

    private static final long serialVersionUID = 3866032008596436091L;
    /**
     * Read once from the enum entry when the class loads, and shared by both constructors.
     */
    public static final int ID = MessagesEnum.UMSGW_UMSPasswordChangeRequiredNotification.getId();

    /**
     * Builds the notification with no payload; the data stays null.
     */
    public UMSGW_PasswordChangeRequiredNotification() {
        super(ID, null);
    }
    public UMSGW_PasswordChangeRequiredNotification(PasswordChangeRequiredInfo data) {
        super(ID, data);
    }
}
