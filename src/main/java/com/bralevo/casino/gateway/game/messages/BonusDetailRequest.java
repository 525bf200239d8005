/*
 * Game request carrying one remote bonus id, a string that stays null until set, alongside the
 * window id from AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetBonusDetailsRequest;

public class BonusDetailRequest extends AbstractGameRequest implements IGetBonusDetailsRequest {

	private static final long serialVersionUID = 7545224407488096399L;

	public static final int ID = MessagesEnumCasino.SystemGetBonusDetailsRequest.getId();

	public String remoteBonusId;


	public BonusDetailRequest() {
	    super(ID);
    }
	
	@Override
	public String getRemoteBonusId() {
		return remoteBonusId;
	}
	
	public void setRemoteBonusId(String remoteBonusId) {
		this.remoteBonusId = remoteBonusId;
	}
	
	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BonusDetailRequest [");
		// This output uses name-colon labels and tags the superclass text with toString:, giving
		// e.g. BonusDetailRequest [remoteBonusId: 7, toString: AbstractGameRequest [windowId=0,
		// ...]].
		builder.append("remoteBonusId: ").append(remoteBonusId).append(", ");
		builder.append("toString: ").append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
}
