/*
 * A request message holding one boxed flag, under the CasinoDragonPlayJackpotRequest enum id
 * passed to AbstractGameRequest, with an extra getter that turns the flag into 1 or 0.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DragonPlayJackpotRequest extends AbstractGameRequest {
    private static final long serialVersionUID = 5277936175683987923L;

    public static final int ID = MessagesEnumCasino.CasinoDragonPlayJackpotRequest.getId();

    public Boolean isActive;

    public DragonPlayJackpotRequest() {
        super(ID);
    }

    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * Maps true to 1 and false to 0 by unboxing isActive, so calling it while isActive is still
     * null throws NullPointerException.
     */
    public Integer getIsActiveInt() {
        return isActive ? 1 : 0;
    }

    public void setIsActive(Boolean newValue) {
        this.isActive = newValue;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "DragonPlayJackpotRequest [isActive=" + isActive + "]";
    }
}
