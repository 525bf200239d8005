/*
 * Carries player login data as a map of string keys to string values, with a Long data version and
 * a change date kept as a String, on top of AbstractGalaxyInfo. The three-argument constructor
 * fills these through the setters. It also overrides the correlationId accessors, which read and
 * write the inherited field directly, and toString prints that field next to its own.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.Map;

public class GetPlayerLoginInfoInfo extends AbstractGalaxyInfo implements IInfo {
	private static final long serialVersionUID = 1L;

	public Long dataVersion;
	/**
	 * Keys and values are plain strings; the map is stored as given, not copied, so changes made
	 * to it later show through the getter.
	 */
	public Map<String, String> playerDataMap;
	/**
	 * Kept as a String; nothing here parses or checks its format.
	 */
	public String changeDate;

	public GetPlayerLoginInfoInfo() {
		super(0);
	}

	/**
	 * Goes through the setters rather than the fields, so any change made to a setter also applies
	 * here.
	 */
	public GetPlayerLoginInfoInfo(Long dataVersion, Map<String, String> playerDataMap, String changeDate) {
		super(0);
		setDataVersion(dataVersion);
		setPlayerDataMap(playerDataMap);
		setChangeDate(changeDate);
	}
	
	public String getChangeDate() {
		return changeDate;
	}

	/**
	 * Returns the inherited correlationId field with no extra logic.
	 */
	@Override
	public String getCorrelationId() {
		return correlationId;
	}

	public Long getDataVersion() {
		return dataVersion;
	}

	public Map<String, String> getPlayerDataMap() {
		return playerDataMap;
	}

	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}

	@Override
	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	public void setDataVersion(Long dataVersion) {
		this.dataVersion = dataVersion;
	}

	public void setPlayerDataMap(Map<String, String> playerDataMap) {
		this.playerDataMap = playerDataMap;
	}

	@Override
	public String toString() {
		// correlationId is printed here from the field, and the parent's toString is then appended
		// as a last bracketed item.
		StringBuilder b = new StringBuilder("GetPlayerLoginInfoInfo")
				.append(" [dataVersion=").append(dataVersion)
				.append(", playerDataMap=").append(playerDataMap)
				.append(", changeDate=" ).append(changeDate)
				.append(", correlationId=" ).append(correlationId);

		b.append(", [");
		b.append(super.toString()).append("]").append("]");
		return b.toString();
	}
}
