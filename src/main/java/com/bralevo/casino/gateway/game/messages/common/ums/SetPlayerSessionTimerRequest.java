/*
 * Requests a player session timer setting made up of a duration, an action string and an
 * activation period, sent under the cashier session-timer request ID. The fields are public with
 * matching getters and setters. getType reports a fixed kind that does not depend on any field.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class SetPlayerSessionTimerRequest extends RequestMessage {
	public static final Integer ID = MessagesEnum.CASHIER_UMSSetPlayerSessionTimerRequest.getId();

	/**
	 * Boxed, so null means no duration was given; no range check is done here.
	 */
	public Integer sessionDuration;
	public String sessionDurationAction;
	public String sessionActivationPeriod;

	public SetPlayerSessionTimerRequest() {
		super(ID, 0);
	}

	public String getSessionActivationPeriod() {
		return sessionActivationPeriod;
	}

	public Integer getSessionDuration() {
		return sessionDuration;
	}

	public String getSessionDurationAction() {
		return sessionDurationAction;
	}

	/**
	 * Always returns the same literal. No field or setter backs it, so the type cannot vary per
	 * instance.
	 */
	public String getType() {
		return "sessiontimer";
	}

	public void setSessionActivationPeriod(String sessionActivationPeriod) {
		this.sessionActivationPeriod = sessionActivationPeriod;
	}

	public void setSessionDuration(Integer sessionDuration) {
		this.sessionDuration = sessionDuration;
	}

	public void setSessionDurationAction(String sessionDurationAction) {
		this.sessionDurationAction = sessionDurationAction;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "SetPlayerSessionTimerRequest [sessionDuration=" + sessionDuration + ", sessionDurationAction=" + sessionDurationAction + ", sessionActivationPeriod=" + sessionActivationPeriod + ", " + super.toString() + "]";
	}
}
