/*
 * Game-info response carrying a list of string data items on top of its casino game info base,
 * with the list printed by its own toString.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class PickBonusInfo extends AbstractCasinoGameInfo {
	public List<String> data;

	public PickBonusInfo() {
		super(0);
	}

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "PickBonusInfo [data=" + data + ", " + super.toString() + "]";
	}

}
