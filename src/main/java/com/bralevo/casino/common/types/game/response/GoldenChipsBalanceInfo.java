/*
 * Carries a golden-chips balance as a list of strings on top of the casino game info base, and
 * prints it with the base class's text appended.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.ArrayList;
import java.util.List;

public class GoldenChipsBalanceInfo extends AbstractCasinoGameInfo {
	private static final long serialVersionUID = -5347991175371470301L;
	public ArrayList<String> goldenChipsBalance;
	
	public GoldenChipsBalanceInfo() {
		super(0);
	}
	
	public ArrayList<String> getGoldenChipsBalance() {
		return goldenChipsBalance;
	}
	public void setGoldenChipsBalance(ArrayList<String> goldenChipsBalance) {
		this.goldenChipsBalance = goldenChipsBalance;
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		return "GoldenChipsBalanceInfo [goldenChipsBalance=" + toString(goldenChipsBalance) + ", " + super.toString() + "]";
	}
	/**
	 * Elements are joined with no separator, so ["3","5"] prints as [35]. Null prints as an empty
	 * string and an empty list as [].
	 */
	private String toString(List<String> list) {
		if(list == null)
			return "";
		StringBuilder s = new StringBuilder("[");
		for(int i = 0; i < list.size(); i++) {
			s.append(list.get(i));
		}
		s.append("]");
		return s.toString();
	}
}
