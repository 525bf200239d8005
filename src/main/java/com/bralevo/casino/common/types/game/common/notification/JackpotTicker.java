/*
 * Base ticker data holding a jackpot code string. The coin, level and calculable ticker subclasses
 * extend it and append their own fields before this toString output.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class JackpotTicker implements IData {
    public String jackpotCode;

    /**
     * Both constructors leave jackpotCode null, so it must be set through setJackpotCode.
     */
    public JackpotTicker() {
    }

    // the argument is ignored; used by subclass constructors
    public JackpotTicker(int ignored) {
    }

    public String getJackpotCode() {
        return this.jackpotCode;
    }

    public void setJackpotCode(String jackpotCode) {
        this.jackpotCode = jackpotCode;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("JackpotTicker{jackpotCode=");
        sb.append(this.jackpotCode);
        sb.append('}');
        return sb.toString();
    }
}
