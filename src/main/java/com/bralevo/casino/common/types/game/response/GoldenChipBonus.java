/*
 * Holds one golden-chip bonus as a plain data object with public fields, a getter and setter per
 * field, and a toString that renders every field for logs. The game code list goes through a
 * private helper rather than ArrayList's own toString, so its text differs from the default list
 * output.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.ArrayList;
import java.util.List;

public class GoldenChipBonus implements IData {
	public String displayName;
	public String marketingText;
	public String bonusId;
	public Integer goldenChipCount;
	public Double winnings;
	/**
	 * The setter keeps the very list it receives, so a caller that later changes that list changes
	 * this bonus too.
	 */
	public ArrayList<String> gameCodes;
	public Double goldenChipValue;
	public String getBonusId() {
		return bonusId;
	}
	public String getDisplayName() {
		return displayName;
	}
	public ArrayList<String> getGameCodes() {
		return gameCodes;
	}
	public Integer getGoldenChipCount() {
		return goldenChipCount;
	}
	public Double getGoldenChipValue() {
		return goldenChipValue;
	}
	public String getMarketingText() {
		return marketingText;
	}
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
	public void setGoldenChipCount(Integer goldenChipCount) {
		this.goldenChipCount = goldenChipCount;
	}
	public void setGoldenChipValue(Double goldenChipValue) {
		this.goldenChipValue = goldenChipValue;
	}
	public void setMarketingText(String marketingText) {
		this.marketingText = marketingText;
	}
	public void setWinnings(Double winnings) {
		this.winnings = winnings;
	}
	@GwtIncompatible
	@Override
	public String toString() {
		return "GoldenChipBonus [displayName=" + displayName + ", marketingText=" + marketingText + ", bonusId="
				+ bonusId + ", goldenChipCount=" + goldenChipCount + ", winnings=" + winnings + ", gameCodes=" + toString(gameCodes)
				+ ", goldenChipValue=" + goldenChipValue + "]";
	}

	/**
	 * Renders a list in brackets with a comma after every element, the last one included. For
	 * example, ["a","b"] gives [a,b,], an empty list gives [] and null gives an empty string.
	 */
	private String toString(List<String> value) {
		if(value == null)
			return "";
		StringBuilder s = new StringBuilder("[");
		for(int i = 0; i < value.size(); i++) {
			s.append(value.get(i));
			s.append(",");
		}
		s.append("]");
		return s.toString();
	}
}
