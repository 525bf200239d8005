/*
 * An action payload pairing a change timestamp string with a map of string player data; the map is
 * held by reference, so edits the caller makes after construction show up here.
 */
package com.bralevo.system.common.types.galaxy;

import java.util.Map;

public class ActionPlayerInfoChangeInfo extends ActionDataInfo {
	public String changeTimestamp;
	public Map<String, String> playerData;

	public ActionPlayerInfoChangeInfo() {
	}

	/**
	 * Neither argument is checked or copied, and a null map is stored as null.
	 */
	public ActionPlayerInfoChangeInfo(String changeTimestamp, Map<String, String> playerData) {
		this.changeTimestamp = changeTimestamp;
		this.playerData = playerData;
	}

	public String getChangeTimestamp() {
		return changeTimestamp;
	}

	public Map<String, String> getPlayerData() {
		return playerData;
	}

	public void setChangeTimestamp(String changeTimestamp) {
		this.changeTimestamp = changeTimestamp;
	}

	public void setPlayerData(Map<String, String> playerData) {
		this.playerData = playerData;
	}

	@Override
	public String toString() {
		// The map part follows the map's own toString, so its layout depends on the map
		// implementation passed in.
		return "ActionPlayerInfoChangeInfo [changeTimestamp=" + changeTimestamp + ", playerData=" + playerData + "]";
	}
}
