package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.dialogs.AdvancedBonusDialogInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * An advanced (free spins) bonus dialog to show.
 */
public class AdvancedBonusDialogNotification extends DataResponseMessage<AdvancedBonusDialogInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoAdvancedBonusDialogNotification.getId();

    public AdvancedBonusDialogNotification() {
        super(ID, null);
    }

    public AdvancedBonusDialogNotification(AdvancedBonusDialogInfo data) {
        super(ID, data);
    }
}
