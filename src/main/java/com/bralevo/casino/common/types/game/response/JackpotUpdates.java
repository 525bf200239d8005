/*
 * Pairs a coin size with its jackpot amount as nullable Long values, and is the element type
 * listed under each key of JackpotUpdateInfo.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class JackpotUpdates implements IData {
    /**
     * Null until set, and printed as null by toString.
     */
    public Long coinSize;
    public Long jackpot;

    public Long getCoinSize() {
        return coinSize;
    }

    public Long getJackpot() {
        return jackpot;
    }

    public void setCoinSize(Long coinSize) {
        this.coinSize = coinSize;
    }

    public void setJackpot(Long jackpot) {
        this.jackpot = jackpot;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "JackpotUpdates [coinSize=" + coinSize + ", jackpot=" + jackpot + "]";
    }
}
