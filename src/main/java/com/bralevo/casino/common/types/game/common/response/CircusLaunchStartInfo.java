package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * State at the start of a Circus Launch round, or when a player reconnects or joins mid-round.
 */
public class CircusLaunchStartInfo extends AbstractCasinoGameInfo {
    /** Enables the client to update the current multiplier
    for players that either reconnect within the round or join mid-round*/
    public Double initialMultiplier;

    /**
     * Flag that indicates if player has already exploded within the current round.
     */
    public Boolean hasExploded;

    public CircusLaunchStartInfo() {
        super(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("CircusLaunchStartInfo{");
        // Values go in single quotes, so a null prints as 'null'. Inherited fields come after
        // them.
        sb.append("initialMultiplier='").append(initialMultiplier).append('\'');
        sb.append(", hasExploded='").append(hasExploded).append('\'');
        sb.append(", ").append(super.toString());
        sb.append('}');
        return sb.toString();
    }

    public Double getInitialMultiplier() {
        return initialMultiplier;
    }

    public void setInitialMultiplier(Double initialMultiplier) {
        this.initialMultiplier = initialMultiplier;
    }

    public Boolean getHasExploded() {
        return hasExploded;
    }

    public void setHasExploded(Boolean hasExploded) {
        this.hasExploded = hasExploded;
    }
}
