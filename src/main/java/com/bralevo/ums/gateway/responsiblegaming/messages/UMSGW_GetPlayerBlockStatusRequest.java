/*
 * Carries a block-status request that holds a list of action type profile code names. It is tagged
 * with the message ID that MessagesEnum supplies when the class loads.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerBlockStatusRequest;

import java.util.List;

public class UMSGW_GetPlayerBlockStatusRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerBlockStatusRequest {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerBlockStatusRequest.getId();
	
	/**
	 * Public and held by reference: the setter stores the caller's list as is, and a null list
	 * stays null.
	 */
	public List<String> actionTypeProfileCodeNames;

	public UMSGW_GetPlayerBlockStatusRequest() {
		super(ID, 0);
	}

	@Override
	public List<String> getActionTypeProfileCodeNames() {
		return actionTypeProfileCodeNames;
	}

	public void setActionTypeProfileCodeNames(List<String> actionTypeProfileCodeNames) {
		this.actionTypeProfileCodeNames = actionTypeProfileCodeNames;
	}

	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public String toString() {
		// Prints the list through its own toString (or "null"), then the parent's text inside an
		// extra pair of brackets.
		return new StringBuilder("UMSGW_GetPlayerBlockStatusRequest [actionTypeProfileCodeNames=").append(actionTypeProfileCodeNames)
				.append(", [").append(super.toString()).append("]").append("]")
				.toString();
	}

}
