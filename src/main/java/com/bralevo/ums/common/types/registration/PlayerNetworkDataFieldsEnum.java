/*
 * Maps each named player network data field to a fixed integer id and back. The static block runs
 * after the constants exist and fills a name-to-id map and an id-to-name map, so get("blocked")
 * returns 3 and get(2) returns "networkType". Unknown keys return null.
 */
package com.bralevo.ums.common.types.registration;

import java.util.HashMap;
import java.util.Map;

public enum PlayerNetworkDataFieldsEnum {

	nickname (1),
	networkType (2),
	blocked (3),
	;

	public static final Map<String, Integer> lookupValues = new HashMap<>();
	public static final Map<Integer, String> lookupKeys = new HashMap<>();

	static {
		for (PlayerNetworkDataFieldsEnum value : PlayerNetworkDataFieldsEnum.values()) {
			lookupValues.put(value.name(), value.getId());
			// Ids need to stay unique, because a repeated id would leave only the later name in
			// this map.
			lookupKeys.put(value.getId(), value.name());
		}
	}
	
	public Integer id;
	
	PlayerNetworkDataFieldsEnum(Integer value) {
		this.id = value;
	}
	
	public Integer getId() {
		return this.id;
	}
	
	public static Integer get(String key) {
		return lookupValues.get(key);
	}
	
	public static String get(Integer key) {
		return lookupKeys.get(key);
	}
}
