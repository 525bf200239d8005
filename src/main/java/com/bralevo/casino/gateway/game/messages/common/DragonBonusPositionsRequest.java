/*
 * A request message holding a list of integer positions, identified by the
 * CasinoDragonBonusPositionsRequest enum id that the constructor hands to AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class DragonBonusPositionsRequest extends AbstractGameRequest {
    /**
     * Fixed serial version id for Java serialization; changing it makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 2630137212273068568L;
    public static final int ID = MessagesEnumCasino.CasinoDragonBonusPositionsRequest.getId();

    public List<Integer> positions;

    public DragonBonusPositionsRequest() {
        super(ID);
    }

    public List<Integer> getPositions() {
        return positions;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getPositions.
     */
    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "DragonBonusPositionsRequest [positions=" + positions + "]";
    }
}
