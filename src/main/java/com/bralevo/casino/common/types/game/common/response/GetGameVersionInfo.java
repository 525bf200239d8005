/*
 * Carries the game version string for the game loader, stored and returned unchanged with no
 * format check.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class GetGameVersionInfo implements IInfo {
    /** GetGameVersionInfo
    String provides game version in game loader. */
    public String gameVersion;
    /**
     * Quotes the value, so a null version prints as gameVersion='null'.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetGameVersionInfo{");
        sb.append("gameVersion='").append(gameVersion).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
}
