/*
 * Golden-coin bonus record: an identifier, the count and value of the coins, winnings, display and
 * marketing names, and the game codes the bonus covers. All fields are public, nullable wrapper or
 * reference types; the setters store values and the list reference as given, and toString prints
 * every field, rendering the game codes through a private bracket helper.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.ArrayList;
import java.util.List;

/**
 * Class holds information about golden coins bonus
 */
public class BonusDataGCB extends BonusData {

    /**
     * Null until set, as are all fields here, since the constructor only passes 0 to the
     * superclass.
     */
    public String bonusId;
    public Integer goldenCoinsCounts;
    public Double goldenCoinsValue;
    public Double winnings;
    public String displayName;
    public ArrayList<String> gameCodes;
    public String marketingName;

    public BonusDataGCB() {
        super(0);
    }

    /**
     * Returns bonus identifier
     * @return bonusId
     */
    public String getBonusId() {
        return bonusId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns game codes, where bonus is applicable
     * @return gameCodes
     */
    public ArrayList<String> getGameCodes() {
        return gameCodes;
    }

    /**
     * Returns the number of golden coins in bonus
     * @return goldenCoinsCounts
     */
    public Integer getGoldenCoinsCounts() {
        return goldenCoinsCounts;
    }

    /**
     * Returns value of golden coins in bonus
     * @return goldenCoinsValue
     */
    public Double getGoldenCoinsValue() {
        return goldenCoinsValue;
    }

    public String getMarketingName() {
        return marketingName;
    }

    /**
     * Returns winnings
     * @return winnings
     */
    public Double getWinnings() {
        return winnings;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGameCodes(ArrayList<String> gameCodes) {
        this.gameCodes = gameCodes;
    }

    public void setGoldenCoinsCounts(Integer goldenCoinsCounts) {
        this.goldenCoinsCounts = goldenCoinsCounts;
    }

    public void setGoldenCoinsValue(Double goldenCoinsValue) {
        this.goldenCoinsValue = goldenCoinsValue;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public void setWinnings(Double winnings) {
        this.winnings = winnings;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Wrapper fields that are null print as the word null, while a null code list prints as
        // nothing at all.
        return "BonusDataGSB [bonusId=" + bonusId + 
            ", goldenCoinsValue=" + goldenCoinsValue + 
            ", goldenCoinsCounts=" + goldenCoinsCounts +
            ", winnings=" + winnings +
            ", displayName=" + displayName + 
            ", marketingName=" + marketingName +
            ", gameCodes=" + toString(getGameCodes()) + "]";
    }

    /**
     * Private, so unlike the public helper in the free-spin class it cannot be called from
     * outside; it builds an opening bracket, each element appended back to back, then a closing
     * bracket, so codes A, B and C give [ABC], an empty list gives [] and a null list gives an
     * empty string.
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
