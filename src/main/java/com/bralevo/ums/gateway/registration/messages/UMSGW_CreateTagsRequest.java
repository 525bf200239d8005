/*
 * Request message with a list of PlayerTagData and a casino name, read through ICreateTagsRequest.
 * Both fields are public and start null. toString prints the list through its own toString and
 * then the casino name, with no masking, followed by the base text.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.ICreateTagsRequest;
import com.bralevo.ums.common.types.registration.requests.PlayerTagData;

import java.util.List;

public class UMSGW_CreateTagsRequest extends AbstractCorrelationIdGalaxyRequest implements ICreateTagsRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSCreateTagsRequest.getId();

	public List<PlayerTagData> tags;
	public String casinoName;

	public UMSGW_CreateTagsRequest() {
		// Passes this class's ID and 0 to the base constructor.
		super(ID, 0);
	}
	
	/**
	 * @return the casinoName
	 */
	@Override
	public String getCasinoName() {
		return casinoName;
	}

	/**
	 * @return the tags
	 */
	@Override
	public List<PlayerTagData> getTags() {
		return tags;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	/**
	 * There is no setTags; this setter, named after player tags, writes the same tags field that
	 * getTags returns.
	 */
	public void setPlayerTags(List<PlayerTagData> tags) {
		this.tags = tags;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CreateTagsRequest [tags=");
		builder.append(tags);
		builder.append(", casinoName=");
		builder.append(casinoName);
		// The base text gets its own brackets, then the outer bracket closes.
		builder.append(", [").append(super.toString()).append("]").append("]");
		return builder.toString();
	}
}
