/*
 * Game request carrying one type string, with SPIN and CONTINUE offered as the two named values
 * for it.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IDragonJackpotRequest;

public class DragonJackpotRequest extends AbstractGameRequest implements IDragonJackpotRequest {

	private static final long serialVersionUID = -497189330612416613L;

	public static final int ID = MessagesEnumCasino.CasinoDragonJackpotRequest.getId();

	public static final String SPIN = "spin";
	public static final String CONTINUE = "continue";

	/**
	 * Any string is accepted: neither the field nor setType checks it against SPIN or CONTINUE, so
	 * it may also be null.
	 */
	public String type;

	public DragonJackpotRequest() {
	    super(ID);
    }

	@Override
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DragonJackpotRequest [");
		// Reads the value through getType rather than the field, so a subclass override of getType
		// changes what is printed.
		builder.append("type=").append(getType());
	    builder.append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
}
