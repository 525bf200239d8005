package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * Class holds coin size value for bonus games sent from server to client
 */
public class FreeSpinsBonusCoinsizeInfo extends AbstractCasinoGameInfo {

    /**
     * list of coin sizes for fsb game
     */
    public List<String> fsbCoinsize;

    public FreeSpinsBonusCoinsizeInfo() {
        // The info code is always 0 for this type.
        super(0);
    }

    /**
     * Returns the list of FSB coin sizes
     * @return fsbCoinSize
     */
    public List<String> getFsbCoinsize() {
        // Coin sizes are kept as strings exactly as sent. They are neither parsed nor validated
        // here.
        return fsbCoinsize;
    }

    public void setFsbCoinsize(List<String> fsbCoinsize) {
        this.fsbCoinsize = fsbCoinsize;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // A null list prints as "null", and elements are comma separated by List.toString.
        return "FreeSpinsBonusCoinsizeInfo [fsbCoinsize=" + fsbCoinsize + ", " + super.toString() + "]";
    }
}
