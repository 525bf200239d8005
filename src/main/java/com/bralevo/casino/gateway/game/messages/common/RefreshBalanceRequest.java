/*
 * A request message with no payload, so only its type, the CasinoRefreshBalanceRequest enum id
 * passed to AbstractGameRequest, carries meaning.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class RefreshBalanceRequest extends AbstractGameRequest {
    public static final Integer ID = MessagesEnumCasino.CasinoRefreshBalanceRequest.getId();

    public RefreshBalanceRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The output holds only the id from getID and the superclass's string form, since this
        // class adds no fields.
        return "RefreshBalanceRequest [ID=" + getID() + ", "
                + super.toString() + "]";
    }
}
