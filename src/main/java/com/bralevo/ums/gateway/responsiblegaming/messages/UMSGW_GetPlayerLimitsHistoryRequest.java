/*
 * Requests a player's limits history, narrowed by a list of LimitHistoryDescriptionData entries
 * and a start date held as a String. Both fields are public and are exposed through interface
 * getters and plain setters. The ID comes from MessagesEnum when the class loads.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerLimitsHistoryRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.LimitHistoryDescriptionData;

import java.util.List;

public class UMSGW_GetPlayerLimitsHistoryRequest extends AbstractCorrelationIdGalaxyRequest implements
		IGetPlayerLimitsHistoryRequest {
	private static final long serialVersionUID = -5860889648747311663L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLimitsHistoryRequest.getId();

	public List<LimitHistoryDescriptionData> descriptions;
	/**
	 * Kept as raw text; nothing here parses or checks its format, so a malformed or null date
	 * passes through unchanged.
	 */
	public String startDate;
	
	public UMSGW_GetPlayerLimitsHistoryRequest() {
		super(ID, 0);
	}

	@Override
	public List<LimitHistoryDescriptionData> getDescriptions() {
		return descriptions;
	}

	@Override
	public String getStartDate() {
		return startDate;
	}

	/**
	 * Stores the caller's list reference as is, so later edits to that list show up in this
	 * request.
	 */
	public void setDescriptions(List<LimitHistoryDescriptionData> descriptions) {
		this.descriptions = descriptions;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public String toString() {
		return new StringBuilder("UMSGW_GetPlayerLimitsHistoryRequest [descriptions=").append(descriptions)
				.append(", startDate=").append(startDate)
				.append(", [").append(super.toString()).append("]").append("]")
				.toString();
	}
}
