/*
 * A request message that carries submitted data as one JSON string under the
 * CasinoPlayerDialogSubmitRequest enum id, passed to AbstractGameRequest by the constructor.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PlayerDialogSubmitRequest extends AbstractGameRequest {
    public static final int ID = MessagesEnumCasino.CasinoPlayerDialogSubmitRequest.getId();

    /**
     * Kept as unparsed text; any string, including null or invalid JSON, is stored and returned
     * unchanged.
     */
    public String submitInfoJson;

    public PlayerDialogSubmitRequest() {
        super(ID);
    }

    public String getSubmitInfoJson() {
        return submitInfoJson;
    }

    public void setSubmitInfoJson(String submitInfoJson) {
        this.submitInfoJson = submitInfoJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PlayerDialogSubmitRequest{" +
                "submitInfoJson='" + submitInfoJson + '\'' +
                '}';
    }
}
