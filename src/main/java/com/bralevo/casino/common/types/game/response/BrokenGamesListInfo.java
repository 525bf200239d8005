/*
 * Response carrying a list of broken game names, held by reference in a public field and printed
 * together with the superclass text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * Class holds information about broken games
 */
public class BrokenGamesListInfo extends AbstractCasinoGameInfo {

    public List<String> brokenGames;

    public BrokenGamesListInfo() {
        super(0);
    }

    /**
     * Returns broken games
     * @return broken games
     */
    public List<String> getBrokenGames() {
        return brokenGames;
    }

    public void setBrokenGames(List<String> brokenGames) {
        this.brokenGames = brokenGames;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // The list prints in its own toString form, so a null list shows as null.
        return "BrokenGamesInfo [brokenGames=" + brokenGames + ", " + super.toString() + "]";
    }

}
