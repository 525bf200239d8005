/*
 * Keyed store of JackpotUpdatesRedesign values, one per string key, starting from an empty HashMap
 * and filled through addUpdate. Unlike JackpotUpdateInfo, it implements IInfo directly instead of
 * extending the casino game info base.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.HashMap;
import java.util.Map;

public class JackpotUpdateRedesignInfo implements IInfo {
    public Map<String, JackpotUpdatesRedesign> jackpotUpdates;

    public JackpotUpdateRedesignInfo() {
        jackpotUpdates = new HashMap<String, JackpotUpdatesRedesign>();
    }

    public void addUpdate(String key, JackpotUpdatesRedesign updates) {
        jackpotUpdates.put(key, updates);
    }

    public Map<String, JackpotUpdatesRedesign> getJackpotUpdates() {
        return jackpotUpdates;
    }

    public void setJackpotUpdates(Map<String, JackpotUpdatesRedesign> jackpotUpdates) {
        this.jackpotUpdates = jackpotUpdates;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Printed with the JackpotUpdateInfo label, so log lines from both classes share that
        // prefix.
        return "JackpotUpdateInfo [jackpotUpdates=" + jackpotUpdates + "]";
    }
}
