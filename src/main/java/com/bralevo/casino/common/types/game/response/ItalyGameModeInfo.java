/*
 * Game-info response carrying one integer game code alongside the fields of its casino game info
 * base.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class ItalyGameModeInfo extends AbstractCasinoGameInfo {
    public Integer gameCode;

    public ItalyGameModeInfo() {
        super(0);
    }

    public Integer getGameCode() {
        return gameCode;
    }

    public void setGameCode(Integer gameCode) {
        this.gameCode = gameCode;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // The game code appears under the label params in this text.
        return "ItalyGameModeInfo [params=" + gameCode + ", " + super.toString() + "]";
    }
}
