/*
 * Response info for a player search: the matching players as PlayerData objects plus a separate
 * count, alongside the inherited AbstractGalaxyInfo state.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class SearchPlayersInfo extends AbstractGalaxyInfo implements IInfo {
	public List<PlayerData> foundPlayers;
	/**
	 * Set independently of foundPlayers, so nothing keeps it equal to that list's size, and it may
	 * be null.
	 */
	public Integer resultCount;

	public SearchPlayersInfo() {
		super(0);
	}

	public List<PlayerData> getFoundPlayers() {
		return foundPlayers;
	}

	public Integer getResultCount() {
		return resultCount;
	}

	public void setFoundPlayers(List<PlayerData> foundPlayers) {
		this.foundPlayers = foundPlayers;
	}

	public void setResultCount(Integer resultCount) {
		this.resultCount = resultCount;
	}

	@Override
	public String toString() {
		// Prints the count before the player list, so the total shows first even when the list is
		// long.
		return "SearchPlayersInfo [resultCount=" + resultCount + ", foundPlayers=" + foundPlayers + ", ["
				+ super.toString() + "]]";
	}

}
