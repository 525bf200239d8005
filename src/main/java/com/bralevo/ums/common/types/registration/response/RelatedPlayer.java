/*
 * Pairs a player's username with a casino name, as one entry in PlayerData's relatedPlayers list;
 * both public fields are also reachable through the getters and setters.
 */
package com.bralevo.ums.common.types.registration.response;

public class RelatedPlayer {
	public String username;
	public String casino;

	public String getCasino() {
		return casino;
	}

	public String getUsername() {
		return username;
	}

	public void setCasino(String casino) {
		this.casino = casino;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		return "RelatedPlayer [username=" + username + ", casino=" + casino + "]";
	}

}
