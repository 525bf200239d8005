/*
 * Carries an action status notice on top of a correlation-id request: an action ID, whether a
 * message was displayed, a list of ActionFailureData and a window session ID. Values come in
 * through the public fields or the setters and go out through the INotifyActionStatusRequest
 * getters. toString prints each field, then the base class's own string.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.ActionFailureData;
import com.bralevo.ums.common.types.responsiblegaming.request.INotifyActionStatusRequest;

import java.util.List;

public class UMSGW_NotifyActionStatusRequest extends AbstractCorrelationIdGalaxyRequest implements INotifyActionStatusRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_NotifyActionStatusRequest.getId();

	public String actionId;
	/**
	 * A Boolean object, so it can be null when unset, which is distinct from false.
	 */
	public Boolean messageDisplayed;
	/**
	 * Held by reference, since the setter and getter pass the same list, so later changes the
	 * caller makes to that list show up here.
	 */
	public List<ActionFailureData> failureDetails;
	public String windowSessionId;

	public UMSGW_NotifyActionStatusRequest() {
		super(ID, 0);
	}

	@Override
	public String getActionId() {
		return actionId;
	}

	@Override
	public Boolean getMessageDisplayed() {
		return messageDisplayed;
	}

	@Override
	public List<ActionFailureData> getFailureDetails() {
		return failureDetails;
	}

	@Override
	public String getWindowSessionId() {
		return windowSessionId;
	}
	
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setMessageDisplayed(Boolean messageDisplayed) {
		this.messageDisplayed = messageDisplayed;
	}

	public void setFailureDetails(List<ActionFailureData> failureDetails) {
		this.failureDetails = failureDetails;
	}

	public void setWindowSessionId(String windowSessionId) {
		this.windowSessionId = windowSessionId;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UMSGW_NotifyActionStatusRequest [");
		builder.append("actionId=").append(actionId);
		builder.append(", messageDisplayed=").append(messageDisplayed);
		builder.append(", failureDetails=").append(failureDetails);
		builder.append(", windowSessionId=").append(windowSessionId);
		// The base class text follows the fields in brackets.
		builder.append("[").append(super.toString()).append("]");
		builder.append("]");
		return builder.toString();
	}
}
