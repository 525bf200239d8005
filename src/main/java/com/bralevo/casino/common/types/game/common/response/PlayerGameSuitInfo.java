/*
 * Holds a single gameSuitInfoJson string, kept as raw text and never parsed here, on top of the
 * shared AbstractCasinoGameInfo state.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Response for player game suit settings.
 */
public class PlayerGameSuitInfo extends AbstractCasinoGameInfo {

    public String gameSuitInfoJson;

    public PlayerGameSuitInfo() {
        super(0);
    }

    public String getGameSuitInfoJson() {
        return gameSuitInfoJson;
    }

    public void setGameSuitInfoJson(final String gameSuitInfoJson) {
        this.gameSuitInfoJson = gameSuitInfoJson;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayerGameSuitInfo{");
        // The text form shows only gameSuitInfoJson wrapped in single quotes, with any quotes
        // inside the JSON left unchanged; inherited fields are not included.
        sb.append("gameSuitInfoJson='").append(gameSuitInfoJson).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
