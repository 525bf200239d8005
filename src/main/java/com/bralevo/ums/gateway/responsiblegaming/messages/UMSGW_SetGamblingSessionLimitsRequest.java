/*
 * Carries gambling session limits on a correlation-id request: a duration limit, a loss limit, a
 * scope, a self-exclusion duration and a notice interval. Each value can be set through a public
 * field or a setter, and is read back through the ISetGamblingSessionLimitsRequest getters.
 * toString lists all five, then the base class text.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.ISetGamblingSessionLimitsRequest;

public class UMSGW_SetGamblingSessionLimitsRequest extends AbstractCorrelationIdGalaxyRequest implements ISetGamblingSessionLimitsRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_SetGamblingSessionLimitsRequest.getId();

	/**
	 * These are Long objects rather than primitives, so each limit can be absent as null, and
	 * nothing in this class checks ranges or units.
	 */
	public Long durationLimit;
	/**
	 * Kept as a String, not a number, and no parsing or format check happens in this class.
	 */
	public String lossLimit;
	public String scope;
	public Long selfExclusionDuration;
	public Long noticeMessageInterval;

	public UMSGW_SetGamblingSessionLimitsRequest() {
		super(ID, 0);
	}

	@Override
	public Long getDurationLimit() {
		return durationLimit;
	}

	@Override
	public String getLossLimit() {
		return lossLimit;
	}

	@Override
	public String getScope() {
		return scope;
	}

	@Override
	public Long getSelfExclusionDuration() {
		return selfExclusionDuration;
	}

	@Override
	public Long getNoticeMessageInterval() {
		return noticeMessageInterval;
	}

	public void setDurationLimit(Long durationLimit) {
		this.durationLimit = durationLimit;
	}

	public void setLossLimit(String lossLimit) {
		this.lossLimit = lossLimit;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setSelfExclusionDuration(Long selfExclusionDuration) {
		this.selfExclusionDuration = selfExclusionDuration;
	}

	public void setNoticeMessageInterval(Long noticeMessageInterval) {
		this.noticeMessageInterval = noticeMessageInterval;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UMSGW_SetGamblingSessionLimitsRequest [");
		builder.append("durationLimit=").append(durationLimit);
		builder.append(", lossLimit=").append(lossLimit);
		builder.append(", scope=").append(scope);
		builder.append(", selfExclusionDuration=").append(selfExclusionDuration);
		builder.append(", noticeMessageInterval=").append(noticeMessageInterval);
		// The base class text is appended last, inside its own brackets.
		builder.append(", [").append(super.toString()).append("]");
		builder.append("]");
		return builder.toString();
	}
}
