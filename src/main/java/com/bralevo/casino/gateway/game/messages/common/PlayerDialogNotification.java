package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.notification.PlayerDialogInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * A player (engagement) dialog to show.
 */
public class PlayerDialogNotification extends DataResponseMessage<PlayerDialogInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoPlayerDialogNotification.getId();

    public PlayerDialogNotification() {
        super(ID, null);
    }

    public PlayerDialogNotification(PlayerDialogInfo data) {
        super(ID, data);
    }
}
