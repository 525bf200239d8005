/*
 * Collects jackpot updates grouped by a string key, where each key maps to a list of
 * JackpotUpdates entries. The map starts as an empty HashMap and is filled through addUpdate.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JackpotUpdateInfo extends AbstractCasinoGameInfo {
    public Map<String, List<JackpotUpdates>> jackpotUpdates;

    public JackpotUpdateInfo() {
        super(0);
        jackpotUpdates = new HashMap<String, List<JackpotUpdates>>();
    }

    /**
     * Adding an existing key replaces its previous list. After setJackpotUpdates(null), this call
     * throws NullPointerException.
     */
    public void addUpdate(String key, List<JackpotUpdates> value) {
        jackpotUpdates.put(key, value);
    }

    public Map<String, List<JackpotUpdates>> getJackpotUpdates() {
        return jackpotUpdates;
    }

    public void setJackpotUpdates(Map<String, List<JackpotUpdates>> jackpotUpdates) {
        this.jackpotUpdates = jackpotUpdates;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "JackpotUpdateInfo [jackpotUpdates=" + jackpotUpdates + ", " + super.toString() + "]";
    }
}
