/*
 * Response listing the terms a player has accepted, as PlayerAcceptedTermsData entries. The public
 * field holds the list, and the getter and setter share its reference.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerTermsAndConditionsHistoryInfo extends AbstractGalaxyInfo implements IInfo{

	private static final long serialVersionUID = -572990855783836270L;

	public List<PlayerAcceptedTermsData> playerAcceptedTerms;

	public List<PlayerAcceptedTermsData> getPlayerAcceptedTerms() {
		return playerAcceptedTerms;
	}

	public void setPlayerAcceptedTerms(List<PlayerAcceptedTermsData> playerAcceptedTerms) {
		this.playerAcceptedTerms = playerAcceptedTerms;
	}

	@Override
	public String toString() {
		// Unlike the other responses here, this leaves out super.toString(), so the parent's
		// fields never appear in the output.
		return "GetPlayerTermsAndConditionsHistoryInfo [playerAcceptedTerms=" + playerAcceptedTerms + "]";
	}
}
