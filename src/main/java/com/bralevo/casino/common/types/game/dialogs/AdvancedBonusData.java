package com.bralevo.casino.common.types.game.dialogs;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;
import java.math.BigDecimal;
import java.util.List;

/**
 * Bonus data of an advanced bonus dialog: the games it is played on, whether they are shown, and
 * the winnings so far.
 */
public class AdvancedBonusData implements IData {

    private static final long serialVersionUID = 1L;

    public List<String> gameCodes;
    public Boolean showEligibleGames;
    public BigDecimal winnings;

    public AdvancedBonusData() {
        super();
    }

    // the argument is ignored; used by subclass constructors
    public AdvancedBonusData(int ignored) {
        super();
    }

    public List<String> getGameCodes() {
        return gameCodes;
    }

    public Boolean getShowEligibleGames() {
        return showEligibleGames;
    }

    public BigDecimal getWinnings() {
        return winnings;
    }

    public void setGameCodes(List<String> gameCodes) {
        this.gameCodes = gameCodes;
    }

    public void setShowEligibleGames(Boolean showEligibleGames) {
        this.showEligibleGames = showEligibleGames;
    }

    public void setWinnings(BigDecimal winnings) {
        this.winnings = winnings;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "AdvancedBonusData [gameCodes=" + gameCodes + ", showEligibleGames=" + showEligibleGames + ", winnings=" + winnings + "]";
    }
}
