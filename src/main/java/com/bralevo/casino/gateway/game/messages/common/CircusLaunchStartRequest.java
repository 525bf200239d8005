/*
 * A request message with two boxed values, a bet and a first time interval, identified by the
 * CasinoCircusLaunchStartRequest enum id that the constructor passes to AbstractGameRequest. Both
 * fields are public and start as null, and toString lists them in bracket form.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class CircusLaunchStartRequest extends AbstractGameRequest {
    public static final int ID = MessagesEnumCasino.CasinoCircusLaunchStartRequest.getId();

    public Long bet;
    /**
     * No unit or range is enforced here; the value is stored and returned as given, and null is
     * allowed.
     */
    public Long firstTimeInterval;

    public CircusLaunchStartRequest() {
        super(ID);
    }

    public Long getBet() {
        return bet;
    }

    public Long getFirstTimeInterval() {
        return firstTimeInterval;
    }

    public void setBet(Long bet) {
        this.bet = bet;
    }

    public void setFirstTimeInterval(Long firstTimeInterval) {
        this.firstTimeInterval = firstTimeInterval;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "CircusLaunchStartRequest[" +
                "bet=" + bet +
                ", firstTimeInterval=" + firstTimeInterval +
                ']';
    }
}
