/*
 * Game request with no fields of its own: only its message id, taken from the
 * CasinoAgeOfGodsJackpotRequest entry, and the window id inherited from AbstractGameRequest set it
 * apart.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IAgeOfGodsJackpotRequest;

public class AgeOfGodsJackpotRequest extends AbstractGameRequest implements IAgeOfGodsJackpotRequest {

	private static final long serialVersionUID = -1562630104217571409L;
	
	public static final int ID = MessagesEnumCasino.CasinoAgeOfGodsJackpotRequest.getId();

	public AgeOfGodsJackpotRequest() {
	    super(ID);
    }

	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AgeOfGodsJackpotRequest [");
	    // The inherited text supplies the window id, since this class adds nothing else to print.
	    builder.append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
}
