/*
 * Game info payload that holds a single nullable brokenGameCode on top of the
 * AbstractCasinoGameInfo state. The no-argument constructor passes 0 to the superclass, and the
 * code is set afterwards through the setter or the public field.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class KillGameWindowSessionInfo extends AbstractCasinoGameInfo {

    public Long brokenGameCode;

    public KillGameWindowSessionInfo() {
        super(0);
    }

    public Long getBrokenGameCode() {
        return brokenGameCode;
    }

    public void setBrokenGameCode(Long brokenGameCode) {
        this.brokenGameCode = brokenGameCode;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Nests the superclass's toString after brokenGameCode inside the brackets.
        return "CloseSingleInsatnceInfo [brokenGameCode=" + brokenGameCode + ", " + super.toString() + "]";
    }
}
