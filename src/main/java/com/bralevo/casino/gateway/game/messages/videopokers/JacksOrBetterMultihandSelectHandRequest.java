/*
 * Chooses how many hands a multihand video poker round is played with, carrying that count as a
 * boxed Integer under its own message ID.
 */
package com.bralevo.casino.gateway.game.messages.videopokers;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.videopokers.IJacksOrBetterMultihandSelectHandRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class JacksOrBetterMultihandSelectHandRequest extends AbstractGameRequest implements IJacksOrBetterMultihandSelectHandRequest {

    private static final long serialVersionUID = -8840054528435533154L;

    public static final int ID = MessagesEnumCasino.CasinoJacksOrBetterMultihandSelectHandRequest.getId();

    /**
     * Boxed, so it is null when never set; unboxing the getter's result into an int then throws a
     * NullPointerException.
     */
    public Integer handsCount;

    /**
     * Constructs a new message.
     */
    public JacksOrBetterMultihandSelectHandRequest() {
        super(ID);
    }

    @Override
    public Integer getHandsCount() {
        return handsCount;
    }


    /**
     * Stores the value as given; the count's range is not checked here.
     */
    public void setHandsCount(Integer handCount) {
        this.handsCount = handCount;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "JacksOrBetterMultihandSelectHandRequest [handCount=" + handsCount + ", " + super.toString() + "]";
    }
}
