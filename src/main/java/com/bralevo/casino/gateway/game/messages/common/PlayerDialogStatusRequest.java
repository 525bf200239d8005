package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.requests.PlayerDialogStatusRequestData;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * Tells the server whether a player dialog was shown, and why not.
 */
public class PlayerDialogStatusRequest extends AbstractGameRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoPlayerDialogStatusRequest.getId();

    public PlayerDialogStatusRequestData data;

    public PlayerDialogStatusRequest() {
        super(ID);
    }

    public PlayerDialogStatusRequestData getData() {
        return data;
    }

    public void setData(PlayerDialogStatusRequestData data) {
        this.data = data;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PlayerDialogStatusRequest [data=" + data + ", [" + super.toString() + "]]";
    }
}
