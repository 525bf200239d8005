/*
 * A request message with one free-form string, sent under the CasinoGenericGameRequest enum id
 * that the constructor passes to AbstractGameRequest; the string is stored without any parsing.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class GenericGameRequest extends AbstractGameRequest {
    public static final int ID = MessagesEnumCasino.CasinoGenericGameRequest.getId();

    public String genericMessage;

    public GenericGameRequest() {
        super(ID);
    }

    public String getGenericMessage() {
        return genericMessage;
    }

    public void setGenericMessage(String genericMessage) {
        this.genericMessage = genericMessage;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Wraps the string in single quotes, so an empty value prints as '' and a null one as
        // 'null'.
        return "GenericGameRequest{" +
                "genericMessage='" + genericMessage + '\'' +
                '}';
    }
}
