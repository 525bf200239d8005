package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * One entry of the top winners list.
 */
public class TopWinnerData implements IData {

    private static final long serialVersionUID = 1L;

    public String nickname;
    public String gameCode;
    public OGPMoneyInfo amount;

    public String getNickname() {
        return nickname;
    }

    public String getGameCode() {
        return gameCode;
    }

    public OGPMoneyInfo getAmount() {
        return amount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "TopWinnerData [nickname=" + nickname + ", gameCode=" + gameCode + ", amount=" + amount + "]";
    }
}
