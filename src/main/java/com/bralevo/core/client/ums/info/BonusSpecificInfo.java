package com.bralevo.core.client.ums.info;

import java.util.List;

import com.bralevo.core.common.types.api.IData;

/**
 * The part of a bonus's details that belongs to its bonus type (free spins, golden chips, game
 * specific): the codes of the games the bonus can be played in. Carried by GetBonusDetailsInfo.
 */
public class BonusSpecificInfo implements IData {

	public List<String> gameCodes;

	public BonusSpecificInfo() {
	}

	public List<String> getGameCodes() {
		return gameCodes;
	}

	public void setGameCodes(List<String> gameCodes) {
		this.gameCodes = gameCodes;
	}

	@Override
	public String toString() {
		return "BonusSpecificInfo [gameCodes=" + gameCodes + "]";
	}
}
