package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Sync message for Circus Launch. It has the same shape as the start info, except that the
 * multiplier is named lastMultiplier.
 */
public class CircusLaunchSyncInfo extends AbstractCasinoGameInfo {
    /**
     * Enables the client to update the current multiplier
     * for players that either reconnect within the round or join mid-round
     */
    public Double lastMultiplier;
    /**
     * Flag that indicates if player has already exploded within the current round.
     */
    public Boolean hasExploded;

    public CircusLaunchSyncInfo() {
        super(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("CircusLaunchSyncInfo{");
        // Values go in single quotes, so a null prints as 'null'. Inherited fields come after
        // them.
        sb.append("lastMultiplier='").append(lastMultiplier).append('\'');
        sb.append(", hasExploded='").append(hasExploded).append('\'');
        sb.append(", ").append(super.toString());
        sb.append('}');
        return sb.toString();
    }

    public Double getLastMultiplier() {
        return lastMultiplier;
    }

    public void setLastMultiplier(Double lastMultiplier) {
        this.lastMultiplier = lastMultiplier;
    }

    public Boolean getHasExploded() {
        return hasExploded;
    }

    public void setHasExploded(Boolean hasExploded) {
        this.hasExploded = hasExploded;
    }
}
