/*
 * Adds one boxed jackpot amount to AbstractCasinoGameInfo. The setter stores its argument as is,
 * including null, and toString prints it ahead of the superclass's string.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class UpdateJackpotInfo extends AbstractCasinoGameInfo {
    public Long jackpotAmount;
        
    public Long getJackpotAmount() {
        return jackpotAmount;
    }
    
    public void setJackpotAmount(Long jackpot) {
        this.jackpotAmount = jackpot;
    }

    @GwtIncompatible
    @Override
    public String toString() {       
        return new StringBuilder("UpdateJackpotInfo [")
                .append("jackpotAmount=").append(jackpotAmount).append(", ")
                .append(super.toString()).append("]").toString();
    }
}
