/*
 * Response describing a player's balance: a total, a display name and three lists of bonus records
 * of different kinds. Fields are public and the setters store the given references, so callers
 * share the lists with this object. toString renders each list through the bracket helper and
 * appends the superclass text last.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.ArrayList;

/**
 * Class holds information about player balance breakdown
 *
 */
public class BalanceBreakdownInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = -5347991175371470301L;

    public Double totalBalance;

    public String displayName;

    public ArrayList<BonusDataGSB> gsbBonuses;

    public ArrayList<BonusDataFSB> fsbBonuses;

    public ArrayList<BonusDataGCB> gcbBonuses;

    public BalanceBreakdownInfo() {
        super(0);
    }

    /**
     * Returns total player balance
     * @return totalBalance total player balance
     */
    public Double getTotalBalance() {
        return totalBalance;
    }

    /**
     * Returns display name
     * @return displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Return the list of {@link BonusDataGSB} object
     * @return gsbBonuses
     */
    public ArrayList<BonusDataGSB> getGsbBonuses() {
        return gsbBonuses;
    }

    /**
     * Return the list of {@link BonusDataFSB} object
     * @return fsbBonuses
     */
    public ArrayList<BonusDataFSB> getFsbBonuses() {
        return fsbBonuses;
    }

    /**
     * Return the list of {@link BonusDataGCB} object
     * @return gcbBonuses
     */
    public ArrayList<BonusDataGCB> getGcbBonuses() {
        return gcbBonuses;
    }

    public void setTotalBalance(Double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGsbBonuses(ArrayList<BonusDataGSB> gsbBonuses) {
        this.gsbBonuses = gsbBonuses;
    }

    public void setFsbBonuses(ArrayList<BonusDataFSB> fsbBonuses) {
        this.fsbBonuses = fsbBonuses;
    }

    public void setGcbBonuses(ArrayList<BonusDataGCB> gcbBonuses) {
        this.gcbBonuses = gcbBonuses;
    }
    
    /**
     * Renders a list as an opening bracket, then each element's string form appended back to back,
     * then a closing bracket; for example a list whose two elements print as A and B gives [AB]. A
     * null list yields an empty string, and an empty list yields [].
     */
    public final String toString(ArrayList<?> array) {
    	if (array == null) return "";
    	
    	StringBuilder result = new StringBuilder();
    	
    	result.append("[");
    	
    	for(int i = 0; i < array.size(); i++) {
    		result.append(array.get(i));
    	}
    	
    	result.append("]");
    	
    	return result.toString();
    }



    @GwtIncompatible
    @Override
    public String toString() {
        // The superclass text comes after the closing bracket of this class's fields, not inside
        // it.
        return "BalanceBreakdownInfo [totalBalance=" + totalBalance + ", displayName=" + displayName + 
        	", gsbBonuses=" + toString(gsbBonuses) + 
            ", fsbBonuses=" + toString(fsbBonuses) + 
            ", gcbBonuses=" + toString(gcbBonuses) + "], " + super.toString();
    }

}
