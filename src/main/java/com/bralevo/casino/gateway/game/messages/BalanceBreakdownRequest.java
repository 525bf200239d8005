/*
 * Game request with no fields of its own, identified only by its message id and the window id from
 * AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IBalanceBreakdownRequest;

public class BalanceBreakdownRequest extends AbstractGameRequest implements IBalanceBreakdownRequest {

	private static final long serialVersionUID = -8187734159095559183L;

	/**
	 * The id is taken from the SystemGetAllBonusesRequest entry, so instances carry that entry's
	 * id.
	 */
	public static final int ID = MessagesEnumCasino.SystemGetAllBonusesRequest.getId();

	public BalanceBreakdownRequest() {
	    super(ID);
    }
	
	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BalanceDreakdownRequest [");
	    builder.append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
}
