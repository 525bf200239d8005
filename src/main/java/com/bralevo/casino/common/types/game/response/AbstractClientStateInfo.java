package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * Class holds information about current client state
 */
public class AbstractClientStateInfo extends AbstractCasinoGameInfo {

    /**
     * Reel details as a plain list of integers. It may be null, and the setter stores the given
     * list as is.
     */
    public List<Integer> reelinfo;

    public AbstractClientStateInfo() {
        // The info code is always 0 for this type. Callers only fill in the reel list.
        super(0);
    }

    /**
     * Returns details about game reels
     * @return details about game reels
     */
    public List<Integer> getReelinfo() {
        return reelinfo;
    }

    public void setReelinfo(List<Integer> reelinfo) {
        this.reelinfo = reelinfo;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // The list is printed with its own toString, so a null list shows as "null".
        return "AbstractClientStateInfo [reelinfo=" + reelinfo + ", " + super.toString() + "]";
    }

}
