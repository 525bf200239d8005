package com.bralevo.casino.gateway.authentication.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.AcceptDialogNotificationInfo;

/**
 * A dialog the player has to accept.
 */
public class AcceptDialogNotification extends DataResponseMessage<AcceptDialogNotificationInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoAcceptDialogNotification.getId();

    public AcceptDialogNotification() {
        super(ID, null);
    }

    public AcceptDialogNotification(AcceptDialogNotificationInfo data) {
        super(ID, data);
    }
}
