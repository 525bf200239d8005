/*
 * Carries pending features as a single JSON string, which is stored and returned as is and never
 * parsed here.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class GameSuitePendingFeaturesInfo extends AbstractCasinoGameInfo {
    /** A collection of pending features, serialized as JSON string. Can be empty or null. */
    public String pendingFeaturesJson;

    public GameSuitePendingFeaturesInfo() {
        super(0);
    }

    /**
     * Shows only the quoted JSON string and leaves out the parent's text. A null value prints as
     * pendingFeaturesJson='null'.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("GameSuitePendingFeaturesInfo{");
        sb.append("pendingFeaturesJson='").append(pendingFeaturesJson).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getPendingFeaturesJson() {
        return pendingFeaturesJson;
    }

    public void setPendingFeaturesJson(String pendingFeaturesJson) {
        this.pendingFeaturesJson = pendingFeaturesJson;
    }
}
