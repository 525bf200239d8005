/*
 * Game request under the GSB bonus ID that carries a numeric bonus identifier alongside the fields
 * of AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGSBBonusRequest;

public class GSBBonusRequest extends AbstractGameRequest implements IGSBBonusRequest  {

	public static final int ID = MessagesEnumCasino.CasinoGSBBonusRequest.getId();

	private static final long serialVersionUID = -8187734159095559183L;

	/**
	 * A Long, so an unset id stays null rather than 0. getBonusId hands back whatever was stored.
	 */
	public Long bonusId;
	
	public GSBBonusRequest() {
		super(ID);
	}

	@Override
	public Long getBonusId() {
		return bonusId;
	}

	public void setBonusId(Long bonusId) {
		this.bonusId = bonusId;
	}
	
	/**
	 * Lists bonusId ahead of the parent's own description.
	 */
	@GwtIncompatible
	public String toString() {
		return "GSBBonusRequest [bonusId="+ this.bonusId +", " +super.toString()+"]";
	}
}
