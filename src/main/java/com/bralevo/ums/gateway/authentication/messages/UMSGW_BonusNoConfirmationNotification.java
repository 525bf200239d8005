/*
 * Notification message that carries a BonusNoConfirmationNotificationInfo payload under an ID
 * taken from MessagesEnum, with one constructor for a given payload and one for a null payload.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.galaxy.BonusNoConfirmationNotificationInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class UMSGW_BonusNoConfirmationNotification extends DataResponseMessage<BonusNoConfirmationNotificationInfo> {

    private static final long serialVersionUID = -2531832295543200371L;

    /**
     * Read from the enum once, when the class is initialised, so every instance carries the same
     * ID.
     */
    public static final int ID = MessagesEnum.UMSGW_UMSBonusNoConfirmationNotification.getId();

    public UMSGW_BonusNoConfirmationNotification(BonusNoConfirmationNotificationInfo info) {
        super(ID, info);
    }

    public UMSGW_BonusNoConfirmationNotification() {
        super(ID, null);
    }

}
