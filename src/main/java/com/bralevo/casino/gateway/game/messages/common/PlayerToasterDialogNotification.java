package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.notification.PlayerToasterDialogInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * A toaster message to show.
 */
public class PlayerToasterDialogNotification extends DataResponseMessage<PlayerToasterDialogInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoPlayerToasterDialogNotification.getId();

    public PlayerToasterDialogNotification() {
        super(ID, null);
    }

    public PlayerToasterDialogNotification(PlayerToasterDialogInfo data) {
        super(ID, data);
    }
}
