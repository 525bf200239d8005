/*
 * Carries a gamble game request with an integer betAll and a decimal rate under the
 * CasinoDoubleHighCardRequest ID. Both values are exposed through interface getters backed by
 * public fields.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.gamble.IDoubleHighCardRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DoubleHighCardRequest extends AbstractGameRequest implements IDoubleHighCardRequest {

	private static final long serialVersionUID = 7296269683501821824L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleHighCardRequest.getId();

	public Integer betAll;
	/**
	 * This rate is a Double, while DoubleColorSuitRequest keeps its rate as an Integer, so values
	 * cannot be passed between the two without conversion.
	 */
	public Double rate;

	public DoubleHighCardRequest() {
		super(ID);
	}

	@Override
	public Integer getBetAll() {
		return betAll;
	}

	@Override
	public Double getRate() {
		return rate;
	}

	public void setBetAll(Integer betAll) {
		this.betAll = betAll;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	/**
	 * Prints only rate and betAll and adds no superclass text, the same as the other gamble
	 * requests.
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "DoubleHighCardRequest [rate=" + rate + ", betAll=" + betAll + "]";
	}
}
