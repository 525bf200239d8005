package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * Sends an action (JSON) of the player on a player dialog.
 */
public class PlayerDialogSendActionRequest extends AbstractGameRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoPlayerDialogSendActionRequest.getId();

    public String correlationId;
    public String actionJson;

    public PlayerDialogSendActionRequest() {
        super(ID);
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getActionJson() {
        return actionJson;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setActionJson(String actionJson) {
        this.actionJson = actionJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PlayerDialogSendActionRequest [correlationId=" + correlationId + ", actionJson=" + actionJson + ", [" + super.toString() + "]]";
    }
}
