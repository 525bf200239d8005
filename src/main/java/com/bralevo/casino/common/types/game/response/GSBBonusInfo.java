/*
 * Carries one bonus's type code, value, name, marketing text, game count and list of game-type
 * strings as a plain IInfo holder. The getters and setters only read and write the public fields,
 * so no value is validated and unset fields stay null.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class GSBBonusInfo implements IInfo {
	public Integer bonusType;
	public Long bonusValue;
	public String bonusName;
	public String marketingText;
	public Integer numberOfGames;
	/**
	 * Shared by reference: setGameTypes keeps the list it is given, and getGameTypes returns that
	 * same list rather than a copy.
	 */
	public List<String> gameTypes;
	public String getBonusName() {
		return bonusName;
	}
	public Integer getBonusType() {
		return bonusType;
	}
	public Long getBonusValue() {
		return bonusValue;
	}
	public List<String> getGameTypes() {
		return gameTypes;
	}
	public String getMarketingText() {
		return marketingText;
	}
	public Integer getNumberOfGames() {
		return numberOfGames;
	}
	public void setBonusName(String bonusName) {
		this.bonusName = bonusName;
	}
	public void setBonusType(Integer bonusType) {
		this.bonusType = bonusType;
	}
	public void setBonusValue(Long bonusValue) {
		this.bonusValue = bonusValue;
	}
	public void setGameTypes(List<String> gameTypes) {
		this.gameTypes = gameTypes;
	}
	public void setMarketingText(String marketingText) {
		this.marketingText = marketingText;
	}
	public void setNumberOfGames(Integer numberOfGames) {
		this.numberOfGames = numberOfGames;
	}
	/**
	 * Output follows the declaration order of the fields, and null fields print as the text null.
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "GSBBonusInfo [bonusType=" + bonusType + ", bonusValue=" + bonusValue + ", bonusName=" + bonusName
				+ ", marketingText=" + marketingText + ", numberOfGames=" + numberOfGames + ", gameTypes=" + gameTypes
				+ "]";
	}
	
	
}
