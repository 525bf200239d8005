/*
 * Carries a wallet-link request with a system value and a pin, as a correlation-id request message
 * whose type ID comes from MessagesEnum. The values can be set through the public fields or the
 * setters, and are read through the ILinkWalletRequest getters. toString logs system as it is, but
 * routes pin through SecurityUtils.getMaskedValue.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.ILinkWalletRequest;

public class UMSGW_LinkWalletRequest extends AbstractCorrelationIdGalaxyRequest implements ILinkWalletRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_LinkWalletRequest.getId();

	public String system;
	public String pin;

	public UMSGW_LinkWalletRequest() {
		super(ID, 0);
	}

	@Override
	public String getSystem() {
		return system;
	}

	@Override
	public String getPin() {
		return pin;
	}
	
	public void setSystem(String system) {
		this.system = system;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UMSGW_LinkWalletRequest [");
		builder.append("system=").append(system);
		// Unlike system, pin is not appended directly; it goes through
		// SecurityUtils.getMaskedValue first.
		builder.append(", pin=").append(SecurityUtils.getMaskedValue(pin));
		builder.append(", [").append(super.toString()).append("]");
		builder.append("]");
		return builder.toString();
	}
}
