/*
 * Holds the reply-to address and galaxy message ID for a player self-exclusion reply. It sits on
 * the correlation-id request base and uses the MessagesEnum ID for this type. Both values are set
 * and read through the INotifyPlayerSelfExclusionResponse methods or through the public fields.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.INotifyPlayerSelfExclusionResponse;

import java.util.Arrays;

public class UMSGW_NotifyPlayerSelfExclusionResponse extends AbstractCorrelationIdGalaxyRequest implements INotifyPlayerSelfExclusionResponse {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_NotifyPlayerSelfExclusionResponse.getId();

	/**
	 * Kept by reference, because the setter stores the given array as it is.
	 */
	public byte[] replyToAddress;
	public Long galaxyMessageId;

	public UMSGW_NotifyPlayerSelfExclusionResponse() {
		super(ID, 0);
	}

	@Override
	public byte[] getReplyToAddress() {
		return replyToAddress;
	}

	@Override
	public Long getGalaxyMessageId() {
		return galaxyMessageId;
	}

	@Override
	public void setReplyToAddress(byte[] replyToAddr) {
		this.replyToAddress = replyToAddr;
	}

	@Override
	public void setGalaxyMessageId(Long galaxyMessageId) {
		this.galaxyMessageId = galaxyMessageId;
	}

	@Override
	public String toString() {
		// The address is formatted with Arrays.toString so its bytes, or null, show in the text.
		return new StringBuilder()
				.append("UMSGW_NotifyPlayerSelfExclusionResponse [")
				.append("replyToAddress=").append(Arrays.toString(replyToAddress))
				.append(", galaxyMessageId=").append(galaxyMessageId)
				.append(", [").append(super.toString()).append("]")
				.toString();
	}
}
