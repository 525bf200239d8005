package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.DialogMessageInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * A dialog message for the player.
 */
public class DialogMessageResponse extends DataResponseMessage<DialogMessageInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoDialogMessageResponse.getId();

    public DialogMessageResponse() {
        super(ID, null);
    }

    public DialogMessageResponse(DialogMessageInfo data) {
        super(ID, data);
    }
}
