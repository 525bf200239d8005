/*
 * Describes one balance entry, with its type code, amount, name, message, game count and game-type
 * strings. It is the element type of the breakdownDataList held by GSBBreakdownInfo. Members are
 * plain field access with no checks, so a new field also has to be added to toString by hand to
 * appear in the log text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class GSBBreakdownDataInfo implements IInfo {
	public Integer balanceType;
	public Long balanceAmount;
	public String balanceName;
	public String message;
	public Integer numberOfGames;
	/**
	 * The list is stored and returned by reference and never copied, so edits made to the setter's
	 * argument later are seen by callers of the getter.
	 */
	public List<String> gameTypes;
	
	public Long getBalanceAmount() {
		return balanceAmount;
	}
	public String getBalanceName() {
		return balanceName;
	}
	public Integer getBalanceType() {
		return balanceType;
	}
	public List<String> getGameTypes() {
		return gameTypes;
	}
	public String getMessage() {
		return message;
	}
	public Integer getNumberOfGames() {
		return numberOfGames;
	}
	
	public void setBalanceAmount(Long balanceAmount) {
		this.balanceAmount = balanceAmount;
	}
	
	public void setBalanceName(String balanceName) {
		this.balanceName = balanceName;
	}
	public void setBalanceType(Integer balanceType) {
		this.balanceType = balanceType;
	}
	public void setGameTypes(List<String> gameTypes) {
		this.gameTypes = gameTypes;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setNumberOfGames(Integer numberOfGames) {
		this.numberOfGames = numberOfGames;
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		return "GSBBreakdownDataInfo [balanceType=" + balanceType + ", balanceAmount=" + balanceAmount
				+ ", balanceName=" + balanceName + ", message=" + message + ", numberOfGames=" + numberOfGames
				+ ", gameTypes=" + gameTypes + "]";
	}
	
	
}
