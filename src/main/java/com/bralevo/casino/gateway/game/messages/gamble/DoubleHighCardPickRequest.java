/*
 * Carries a single integer pick as a gamble game request under the CasinoDoubleHighCardPickRequest
 * ID; the interface getter returns the public field that the setter writes.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.gamble.IDoubleHighCardPickRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DoubleHighCardPickRequest extends AbstractGameRequest implements IDoubleHighCardPickRequest {

	private static final long serialVersionUID = 7239774838300899662L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleHighCardPickRequest.getId();

	/**
	 * Boxed, so it stays null until set; no range is enforced in this class.
	 */
	public Integer pick;

	public DoubleHighCardPickRequest() {
		super(ID);
	}

	@Override
	public Integer getPick() {
		return pick;
	}

	public void setPick(Integer pick) {
		this.pick = pick;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "DoubleHighCardPickRequest [pick=" + pick + "]";
	}
}
