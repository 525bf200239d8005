/*
 * Bonus-money record holding an amount, display and marketing names and the game codes it applies
 * to. Fields are public; the setters store the given values and list reference, and toString
 * renders the codes through a private helper.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.ArrayList;
import java.util.List;

/**
 * Class holds information about bonus money bonus
 */
public class BonusDataGSB extends BonusData {

    public Double bonusMoneyAmount;
    public String displayName;
    public ArrayList<String> gameCodes;
    public String marketingName;

    public BonusDataGSB() {
        super(0);
    }

    public Double getBonusMoneyAmount() {
        return bonusMoneyAmount;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Return the list with game codes
     * @return gameCodes game codes
     */
    public ArrayList<String> getGameCodes() {
        return gameCodes;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public void setBonusMoneyAmount(Double bonusMoneyAmount) {
        this.bonusMoneyAmount = bonusMoneyAmount;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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
        // Nullable fields print as null, but a null code list prints as an empty string because
        // the helper checks for it.
        return "BonusDataGSB [bonusMoneyAmount=" + bonusMoneyAmount + 
            ", displayName=" + displayName + 
            ", marketingName=" + marketingName + 
            ", playableGameType=" + toString(getGameCodes()) + "]";
    }

    /**
     * Concatenates the elements' string forms between square brackets with no separator, so a
     * single code G gives [G]; returns an empty string when the list is null.
     */
    private String toString(List<String> array) {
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
