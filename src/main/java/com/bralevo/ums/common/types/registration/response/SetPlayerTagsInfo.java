/*
 * Response info for setting player tags: the tag entries as a PlayerTagEntryData list alongside
 * the inherited AbstractGalaxyInfo state, in the same shape as RemovePlayerTagsInfo.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.registration.requests.PlayerTagEntryData;

import java.util.List;

public class SetPlayerTagsInfo extends AbstractGalaxyInfo implements IInfo {
	private static final long serialVersionUID = 1L;

	public List<PlayerTagEntryData> tags;

	public SetPlayerTagsInfo() {
		super(0);
	}

	public List<PlayerTagEntryData> getTags() {
		return tags;
	}

	public void setTags(List<PlayerTagEntryData> tags) {
		this.tags = tags;
	}

	@Override
	public String toString() {
		// Prints the inherited fields in a nested bracket after the tags.
		return "SetPlayerTagsInfo [tags=" + tags + ", [" + super.toString() + "]]";
	}

}
