/*
 * A request message holding one bet amount, tagged with the CasinoChangeBetRequest enum id, which
 * the constructor hands to AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class ChangeBetRequest extends AbstractGameRequest {
    /**
     * Resolved once when the class loads, so every instance built by this constructor carries the
     * same id.
     */
    public static final int ID = MessagesEnumCasino.CasinoChangeBetRequest.getId();

    public Long bet;

    public ChangeBetRequest() {
        super(ID);
    }

    public Long getBet() {
        return bet;
    }

    public void setBet(Long bet) {
        this.bet = bet;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "ChangeBetRequest [bet=" + bet + "]";
    }
}
