/*
 * Game info payload that carries one nullable brokenGameCode on top of the AbstractCasinoGameInfo
 * state. The no-argument constructor passes 0 to the superclass, and the code is filled in
 * afterwards through the setter or the public field.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class CloseSingleInstanceInfo extends AbstractCasinoGameInfo {

	public Long brokenGameCode;

	public CloseSingleInstanceInfo() {
		super(0);
	}

	public Long getBrokenGameCode() {
		return brokenGameCode;
	}

	public void setBrokenGameCode(Long brokenGameCode) {
		this.brokenGameCode = brokenGameCode;
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		// Wraps the superclass's own toString inside the brackets, after brokenGameCode, so the
		// base fields print nested at the end.
		return "CloseSingleInsatnceInfo [brokenGameCode=" + brokenGameCode + ", " + super.toString() + "]";
	}
}
