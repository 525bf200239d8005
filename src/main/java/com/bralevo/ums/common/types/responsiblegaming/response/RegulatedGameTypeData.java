package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

/**
 * A regulated game type a player can exclude himself from.
 */
public class RegulatedGameTypeData implements IData {

    private static final long serialVersionUID = 1L;

    public String gameType;
    public String name;

    public String getGameType() {
        return gameType;
    }

    public String getName() {
        return name;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RegulatedGameTypeData [gameType=" + gameType + ", name=" + name + "]";
    }
}
