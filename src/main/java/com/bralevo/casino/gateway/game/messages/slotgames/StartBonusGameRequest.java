/*
 * A request with no payload of its own that starts a bonus game; only its fixed message ID and
 * whatever the parent carries set it apart.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGameRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;
import com.bralevo.core.common.types.api.TypesUtils;

public class StartBonusGameRequest extends AbstractGameRequest implements IGameRequest {

    private static final long serialVersionUID = 4406367609515299105L;

    public static final int ID = MessagesEnumCasino.CasinoStartBonusGameRequest.getId();


    public StartBonusGameRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Uses the runtime class via getClass, so a subclass prints its own name around the
        // parent's text.
        return TypesUtils.getClassName(getClass()) + "[" + super.toString() + "]";
    }
}
