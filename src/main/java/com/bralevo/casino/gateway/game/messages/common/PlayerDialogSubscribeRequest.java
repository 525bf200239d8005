/*
 * A request message that pairs a correlation id with a JSON payload string, both stored as raw
 * text, under the CasinoPlayerDialogSubscribeRequest enum id that the constructor passes to
 * AbstractGameRequest. Unlike most sibling messages, its toString also includes the id from getID
 * and the superclass's own string form.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PlayerDialogSubscribeRequest extends AbstractGameRequest {
    public static final int ID = MessagesEnumCasino.CasinoPlayerDialogSubscribeRequest.getId();

    /**
     * Not generated or checked here; the caller sets it, and it stays null otherwise.
     */
    public String correlationId;
    public String playerDialogSubscribeRequestJSON;

    public PlayerDialogSubscribeRequest() {
        super(ID);
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getPlayerDialogSubscribeRequestJSON() {
        return playerDialogSubscribeRequestJSON;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setPlayerDialogSubscribeRequestJSON(String playerDialogSubscribeRequestJSON) {
        this.playerDialogSubscribeRequestJSON = playerDialogSubscribeRequestJSON;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // getID reads the id held by AbstractGameRequest, which the constructor set to ID.
        return "PlayerDialogSubscribeRequest [ID=" + getID() + ", "
                + ", correlationId=" + correlationId + ", playerDialogSubscribeRequestJSON=" + playerDialogSubscribeRequestJSON
                + super.toString() + "]";
    }
}
