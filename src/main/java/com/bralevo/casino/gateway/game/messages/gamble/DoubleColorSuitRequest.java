/*
 * Carries a gamble game request holding two integers, pick and rate, under the
 * CasinoDoubleColorSuitRequest ID. The superclass receives only the ID, and the interface getters
 * return the public fields that the setters write.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.gamble.IDoubleColorSuitRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DoubleColorSuitRequest extends AbstractGameRequest implements IDoubleColorSuitRequest {

	private static final long serialVersionUID = -5886760040799778897L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleColorSuitRequest.getId();

	public Integer pick;
	public Integer rate;

	public DoubleColorSuitRequest() {
		super(ID);
	}

	@Override
	public Integer getPick() {
		return pick;
	}

	@Override
	public Integer getRate() {
		return rate;
	}

	public void setPick(Integer pick) {
		this.pick = pick;
	}

	public void setRate(Integer rate) {
		this.rate = rate;
	}

	/**
	 * Prints only rate and pick, adding none of the superclass's text, unlike the ums requests.
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "DoubleColorSuitRequest [rate=" + rate + ", pick=" + pick + "]";
	}
}
