/*
 * Game request bundling four session limits: a duration limit, a loss limit, a self-exclusion
 * duration and a notice interval. Each is a public boxed field read through the
 * ISetSessionLimitsRequest getters and written by its own setter, so any subset can be left null.
 * toString lists all four but not the base request's text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ISetSessionLimitsRequest;

public class SetSessionLimitsRequest extends AbstractGameRequest implements ISetSessionLimitsRequest {

	private static final long serialVersionUID = -1032707244665758575L;
	
	public static final int ID = MessagesEnumCasino.CasinoSetSessionLimitsRequest.getId();


	public SetSessionLimitsRequest() {
		super(ID);
	}

	/**
	 * Integer, unlike the other three limits, which are Long.
	 */
	public Integer durationLimit;

	/**
	 * Nullable Long; no sign or range check is made when it is set.
	 */
	public Long lossLimit;
	
	public Long selfExclusionLimitDurationInMinutes;
	
	public Long noticeIntervalInMinutes;
	
	@Override
	public Integer getDurationLimit() {
		return durationLimit;
	}

	@Override
	public Long getLossLimit() {
		return lossLimit;
	}

	@Override
	public Long getNoticeIntervalInMinutes() {
		return noticeIntervalInMinutes;
	}

	@Override
	public Long getSelfExclusionLimitDurationInMinutes() {
		return selfExclusionLimitDurationInMinutes;
	}

	public void setDurationLimit(Integer durationLimit) {
		this.durationLimit = durationLimit;
	}

	public void setLossLimit(Long lossLimit) {
		this.lossLimit = lossLimit;
	}

	public void setNoticeIntervalInMinutes(Long noticeIntervalInMinutes) {
		this.noticeIntervalInMinutes = noticeIntervalInMinutes;
	}

	public void setSelfExclusionLimitDurationInMinutes(
			Long selfExclusionLimitDurationInMinutes) {
		this.selfExclusionLimitDurationInMinutes = selfExclusionLimitDurationInMinutes;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Unset limits print as "null", e.g. only lossLimit 500 set gives "SetSessionLimitsRequest
		// [durationLimit=null, lossLimit=500, selfExclusionLimitDurationInMinutes=null,
		// noticeIntervalInMinutes=null]".
		builder.append("SetSessionLimitsRequest [durationLimit=");
		builder.append(durationLimit);
		builder.append(", lossLimit=");
		builder.append(lossLimit);
		builder.append(", selfExclusionLimitDurationInMinutes=");
		builder.append(selfExclusionLimitDurationInMinutes);
		builder.append(", noticeIntervalInMinutes=");
		builder.append(noticeIntervalInMinutes);
		builder.append("]");
		return builder.toString();
	}
}
