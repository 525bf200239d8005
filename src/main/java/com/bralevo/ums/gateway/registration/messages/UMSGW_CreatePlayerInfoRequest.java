/*
 * Request message that carries player data to create. Its core is a string-to-string dataMap,
 * alongside a casino name, a change timestamp, custom key-value data, address and contact details,
 * a token and a list of network data. It is built empty by the no-arg constructor and then filled
 * through setters, or built by two convenience constructors that chain to the no-arg one. toString
 * copies dataMap into a new map in which every value except the one under a "username" key passes
 * through getMaskedValue, and the token is partially masked. The caller's map is never changed by
 * logging.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.galaxy.KeyValue;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.AddressDetailsData;
import com.bralevo.ums.common.types.registration.requests.ContactAddressData;
import com.bralevo.ums.common.types.registration.requests.ICreatePlayerInfoRequest;
import com.bralevo.ums.common.types.registration.requests.NetworkPlayerDataData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSGW_CreatePlayerInfoRequest extends AbstractCorrelationIdGalaxyRequest implements ICreatePlayerInfoRequest {
	private static final long serialVersionUID = 8156410518025958682L;

	public static final Integer ID = MessagesEnum.UMSGW_UMSCreatePlayerInfoRequest.getId();

	/**
	 * Starts as an empty HashMap, but setDataMap and both extra constructors replace it with
	 * whatever is passed, null included; toString handles the null case.
	 */
	public Map<String, String> dataMap = new HashMap<String, String>();
	public String changeTimestamp;
	public String casinoName;
	public List<KeyValue> customData;
	public AddressDetailsData addressDetails;
	public ContactAddressData contactAddress;
	public String token;
	public List<NetworkPlayerDataData> playerNetworkData;

	/**
	 * Sets the message id through the base constructor; every field except dataMap starts null.
	 */
	public UMSGW_CreatePlayerInfoRequest() {
		super(ID, 0);
	}

	@Override
	public AddressDetailsData getAddressDetails() {
	    return addressDetails;
	}
	
	/**
	 * @return the casinoName
	 */
	@Override
	public String getCasinoName() {
		return casinoName;
	}

	/**
	 * @return the changeTimestamp
	 */
	@Override
	public String getChangeTimestamp() {
		return changeTimestamp;
	}

	@Override
	public ContactAddressData getContactAddress() {
	    return contactAddress;
	}
	
	/**
	 * @return the customData
	 */
	@Override
	public List<KeyValue> getCustomData() {
		return customData;
	}

	/**
	 * @return the dataMap
	 */
	@Override
	public Map<String, String> getDataMap() {
		return dataMap;
	}

	@Override
	public List<NetworkPlayerDataData> getPlayerNetworkData() {
	    return playerNetworkData;
	}
	
	/**
	 * @return the token
	 */
	@Override
	public String getToken() {
		return token;
	}

	public void setAddressDetails(AddressDetailsData addressDetails) {
            this.addressDetails = addressDetails;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public void setChangeTimestamp(String changeTimestamp) {
		this.changeTimestamp = changeTimestamp;
	}

	public void setContactAddress(ContactAddressData contactAddress) {
            this.contactAddress = contactAddress;
	}
	
	public void setCustomData(List<KeyValue> customData) {
		this.customData = customData;
	}

	public void setDataMap(Map<String, String> dataMap) {
		this.dataMap = dataMap;
	}

	public void setPlayerNetworkData(List<NetworkPlayerDataData> playerNetworkData) {
            this.playerNetworkData = playerNetworkData;
	}
	
	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// Writing into a fresh map keeps the caller's dataMap unchanged. Because the copy is a
		// HashMap, entry order in the output follows hashing, not the order of the source map.
		Map<String, String> maskedDataMap = new HashMap<String, String>();
		// A null dataMap leaves the copy empty, so it prints as {}.
		if (dataMap != null) {
			for (Map.Entry<String, String> entry : dataMap.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// The key match ignores case, so "userName" and "USERNAME" are also kept in clear.
				// For example, {"UserName":"u1","email":"v"} prints u1 as is and v through
				// getMaskedValue.
				if ("username".equalsIgnoreCase(key)) {
					maskedDataMap.put(key, value);
				} else {
					maskedDataMap.put(key, SecurityUtils.getMaskedValue(value));
				}
			}
		}
		StringBuilder builder = new StringBuilder();
		builder.append("CreatePlayerInfoRequest [casinoName=");
		builder.append(casinoName);
		builder.append(", changeTimestamp=");
		builder.append(changeTimestamp);
		builder.append(", customData=");
		builder.append(customData);
		builder.append(", addressDetails=");
		builder.append(addressDetails);
		builder.append(", contactAddress=");
		builder.append(contactAddress);
		builder.append(", token=");
		// The token uses the partial mask, while dataMap values use the full one.
		builder.append(SecurityUtils.getMaskedPartiallyValue(token));
		builder.append(", dataMap=");
		builder.append(maskedDataMap);
		builder.append(", [").append(super.toString()).append("]").append("]");
		return builder.toString();
	}

	public UMSGW_CreatePlayerInfoRequest(String changeTimestamp, Map<String, String> dataMap, String casinoName) {
		// Calling this() first sets the message id before the three fields are assigned.
		this();
		this.changeTimestamp = changeTimestamp;
		this.dataMap = dataMap;
		this.casinoName = casinoName;
	}

	/**
	 * Same as the three-argument form plus customData, which the three-argument form leaves null.
	 */
	public UMSGW_CreatePlayerInfoRequest(String changeTimestamp, Map<String, String> dataMap, String casinoName, List<KeyValue> customData) {
		this();
		this.changeTimestamp = changeTimestamp;
		this.dataMap = dataMap;
		this.casinoName = casinoName;
		this.customData = customData;
	}
}
