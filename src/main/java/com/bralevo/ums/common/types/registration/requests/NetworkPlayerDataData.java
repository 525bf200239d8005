/*
 * Pairs a network id with a map of that network's data, using string keys and values. The map is
 * printed unmasked through its own toString.
 */
package com.bralevo.ums.common.types.registration.requests;

import java.util.Map;

public class NetworkPlayerDataData {
	
	public String networkId;
	/**
	 * The setter keeps the caller's map, so later changes to that map show through here.
	 */
	public Map<String, String> networkData;
	
	public Map<String, String> getNetworkData() {
		return this.networkData;
	}
	
	public String getNetworkId() {
		return this.networkId;
	}
	
	public void setNetworkData(Map<String, String> networkData) {
		this.networkData = networkData;
	}
	
	public void setNetworkId(String networkId) {
		this.networkId = networkId;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NetworkPlayerDataData [networkId=").append(networkId);
		builder.append(", networkData=").append(networkData).append("]");
		return builder.toString();
	}
}
