/*
 * Carries a player's bonus picks as a game request: the constructor passes the fixed message ID
 * from the casino message enum up to the parent, and the picks list is set and read through plain
 * accessors that the pick bonus request interface exposes.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.slotgames.IPickBonusRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class PickBonusRequest extends AbstractGameRequest implements IPickBonusRequest {

    private static final long serialVersionUID = 4406367609515299105L;

    public static final int ID = MessagesEnumCasino.CasinoPickBonusRequest.getId();

    /**
     * The setter stores the caller's list reference, so later changes to that list show here; when
     * it is never set, toString prints it as "null".
     */
    public List<String> picks;

    /**
     * Constructs a new message.
     */
    public PickBonusRequest() {
        super(ID);
    }


    @Override
    public List<String> getPicks() {
        return picks;
    }


    public void setPicks(List<String> picks) {
        this.picks = picks;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PickBonusRequest [picks=" + picks + "]";
    }
}
