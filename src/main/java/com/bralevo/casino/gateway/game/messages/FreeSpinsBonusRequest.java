/*
 * Game request under the free-spins bonus ID. It adds one flag, fsbSpin, to what
 * AbstractGameRequest holds and exposes it through IFreeSpinsBonusRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IFreeSpinsBonusRequest;

public class FreeSpinsBonusRequest extends AbstractGameRequest implements IFreeSpinsBonusRequest {

	public static final int ID = MessagesEnumCasino.CasinoFreeSpinsBonusRequest.getId();

	private static final long serialVersionUID = -8387734159095559180L;

	/**
	 * Boxed, so it can be true, false or null. getFsbSpin returns a null as is, and toString
	 * prints it as null.
	 */
	public Boolean fsbSpin;
	
	public FreeSpinsBonusRequest() {
		super(ID);
	}

	@Override
	public Boolean getFsbSpin() {
		return fsbSpin;
	}

	public void setFsbSpin(Boolean fsbSpin) {
		this.fsbSpin = fsbSpin;
	}
	
	/**
	 * Puts the flag first, then the parent's string inside the brackets.
	 */
	@GwtIncompatible
	public String toString() {
		return "FreeSpinsBonusRequest [fsbSpin= " +this.fsbSpin+", " +super.toString()+"]";
	}
}
