/*
 * Game request whose ID comes from the System golden chip configuration entry of
 * MessagesEnumCasino. It carries a bonus identifier beside the fields of AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetGoldenChipConfigurationRequest;

public class GetGoldenChipConfigurationRequest extends AbstractGameRequest implements IGetGoldenChipConfigurationRequest {

	public static final int ID = MessagesEnumCasino.SystemGetGoldenChipConfigurationRequest.getId();

	private static final long serialVersionUID = 7631765827337202620L;

	/**
	 * Held as a String here, while GSBBonusRequest keeps its bonusId as a Long. Code moving ids
	 * between the two must convert.
	 */
	public String bonusId;

	public GetGoldenChipConfigurationRequest() {
		super(ID);
	}

	@Override
	public String getBonusId() {
		return bonusId;
	}

	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}

	/**
	 * Uses a colon after the bonusId label, then appends the parent's string.
	 */
	@GwtIncompatible
	public String toString() {
		return "GetGoldenChipConfigurationRequest [bonusId: "+ this.bonusId +", " +super.toString()+"]";
	}
}
