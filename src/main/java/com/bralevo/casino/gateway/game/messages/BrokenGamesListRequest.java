/*
 * Game request with no fields and no request interface of its own; its message id and the
 * inherited window id are all it carries.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;

public class BrokenGamesListRequest extends AbstractGameRequest {

	private static final long serialVersionUID = -2568402828829186715L;
	
	public static final int ID = MessagesEnumCasino.CasinoBrokenGamesListRequest.getId();

	public BrokenGamesListRequest() {
	    super(ID);
    }

	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BrokenGamesListRequest [");
	    // Wraps the AbstractGameRequest text, which includes the window id.
	    builder.append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
}
