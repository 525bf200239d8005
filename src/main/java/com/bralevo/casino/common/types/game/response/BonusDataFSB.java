/*
 * Free-spin bonus record carrying a spin count, display and marketing names and a list of game
 * codes. The setters store values and the list reference as given, and toString renders the
 * game-code list through the bracket helper below.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.ArrayList;
import java.util.List;

/**
 * Class holds information about bonus for free spins
 */
public class BonusDataFSB extends BonusData {

    public Integer freeSpinAmount;
    public String displayName;
    public ArrayList<String> gameCodes;
    public String marketingName;

    public BonusDataFSB() {
        super(0);
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getFreeSpinAmount() {
        return freeSpinAmount;
    }

    /**
     * Return the list of game codes
     * @return gameCodes
     */
    public ArrayList<String> getGameCodes() {
        return gameCodes;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFreeSpinAmount(Integer freeSpinAmount) {
        this.freeSpinAmount = freeSpinAmount;
    }

    public void setGameCodes(ArrayList<String> gameCodes) {
        this.gameCodes = gameCodes;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // The game codes go through the helper, so a null list appears as an empty string, while
        // other null fields print as null.
        return "BonusDataGSB [freeSpinAmount=" + freeSpinAmount + 
            ", displayName=" + displayName + 
            ", marketingName=" + marketingName + 
            ", playableGameType=" + toString(getGameCodes()) + "]";
    }

    /**
     * Public and final, so subclasses inherit it but cannot replace it; it wraps the elements'
     * string forms in brackets with nothing between them, for example codes X and Y give [XY], and
     * returns an empty string for a null list.
     */
    public final String toString(List<String> array) {
    	if (array == null) return "";
    	
    	StringBuilder result = new StringBuilder();
    	
    	result.append("[");
    	
    	for(int i = 0; i < array.size(); i++) {
    		result.append(array.get(i));
    	}
    	
    	result.append("]");
    	
    	return result.toString();
    }

}
