/*
 * Notification describing one dragon jackpot step: a state from the nested enum plus the reel
 * stop, symbol and win amount that belong to a spin. Fields are public and nullable, and toString
 * chooses how much to print from the state.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Class holds information about dragon jackpot states
 */
public class DragonJackpotStateInfo extends AbstractCasinoGameInfo {

    public DragonJackpotState state;
    public Integer reelStop;
    public String symbol;
    public Long winAmount;

    public DragonJackpotStateInfo() {
        super(0);
    }

    /**
     * Return the reel stop
     * @return reelStop
     */
    public Integer getReelStop() {
        return reelStop;
    }

    /**
     * @return current state
     */
    public DragonJackpotState getState() {
        return state;
    }

    /**
     * Return the symbol
     * @return symbol
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * @return info about win amount
     */
    public Long getWinAmount() {
        return winAmount;
    }

    public void setReelStop(Integer reelStop) {
        this.reelStop = reelStop;
    }

    public void setState(DragonJackpotState state) {
        this.state = state;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setWinAmount(Long winAmount) {
        this.winAmount = winAmount;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("DragonJackpotNotificationInfo [");
        sb.append("state=" + state);

        // spin details are only included for the spin state
        if (state != DragonJackpotState.spin) {
            // For any other state, including a null one, the text ends here without the superclass
            // fields; for example no_jackpot_game gives DragonJackpotNotificationInfo
            // [state=no_jackpot_game].
            sb.append("]");
            return sb.toString();
        }

        sb.append(", reelStop=");
        // String.valueOf on the Integer prints null when no stop has been set, and the same holds
        // for the win amount below.
        sb.append(String.valueOf(reelStop));
        sb.append(", symbol=");
        sb.append(symbol);
        sb.append(", winAmount=");
        sb.append(String.valueOf(winAmount));
        sb.append(", ");
        sb.append(super.toString());
        sb.append("]");

        return sb.toString();
    }

    /**
     * Four states in declaration order; only spin leads toString to print the reel stop, symbol,
     * win amount and superclass text.
     */
    public static enum DragonJackpotState {
        no_jackpot_server, no_jackpot_game, start_jackpot_game, spin;
    }
}
