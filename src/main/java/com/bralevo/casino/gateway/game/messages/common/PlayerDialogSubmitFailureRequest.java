/*
 * A request message that carries failure details as one JSON string under the
 * CasinoPlayerDialogSubmitFailureRequest enum id, which the constructor passes to
 * AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PlayerDialogSubmitFailureRequest extends AbstractGameRequest {
    public static final int ID = MessagesEnumCasino.CasinoPlayerDialogSubmitFailureRequest.getId();

    /**
     * Held as raw text; nothing here parses or validates the JSON, so malformed or null content
     * passes unchanged to whatever reads getSubmitFailureInfoJson.
     */
    public String submitFailureInfoJson;

    public PlayerDialogSubmitFailureRequest() {
        super(ID);
    }

    public String getSubmitFailureInfoJson() {
        return submitFailureInfoJson;
    }

    public void setSubmitFailureInfoJson(String submitFailureInfoJson) {
        this.submitFailureInfoJson = submitFailureInfoJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PlayerDialogSubmitFailureRequest{" +
                "submitFailureInfoJson='" + submitFailureInfoJson + '\'' +
                '}';
    }
}
