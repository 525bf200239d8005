/*
 * Gathers the options for a player-information lookup: a request type, lists of requested player
 * data, network data filters, network types and key-value custom data, plus a flag for contact
 * preferences. Each option is stored as set and read back unchanged through the
 * IGetPlayerInfoRequest getters, while correlation handling comes from
 * AbstractCorrelationIdGalaxyRequest. No field is checked or defaulted here.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.galaxy.KeyValue;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IGetPlayerInfoRequest;

import java.util.List;

public class UMSGW_GetPlayerInfoRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerInfoRequest {

	private static final long serialVersionUID = 8326099137930219656L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerInfoRequest.getId();

	/**
	 * All six fields are public and start out null; whatever handles this request must accept any
	 * of them being absent.
	 */
	public String requestType;
	public List<Integer> requestedPlayerData;
	public List<String> playerNetworkDataFilters;
	/**
	 * Boxed, so an unset value is null rather than false; unboxing it straight into a boolean
	 * would throw NullPointerException.
	 */
	public Boolean returnContactPreferences;
	public List<KeyValue> customData;
	public List<String> requestedNetworkTypes;

	/**
	 * Passes the ID and 0 to the base constructor and fills in no option.
	 */
	public UMSGW_GetPlayerInfoRequest() {
		super(ID, 0);
	}

	@Override
	public String getRequestType() {
		return requestType;
	}

	/**
	 * Returns the stored list itself, so changes made to it by a caller alter this request.
	 */
	@Override
	public List<Integer> getRequestedPlayerData() {
		return requestedPlayerData;
	}

	@Override
	public List<String> getPlayerNetworkDataFilters() {
		return playerNetworkDataFilters;
	}

	@Override
	public Boolean getReturnContactPreferences() {
		return returnContactPreferences;
	}

	@Override
	public List<KeyValue> getCustomData() {
		return customData;
	}

	@Override
	public List<String> getRequestedNetworkTypes() {
		return requestedNetworkTypes;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public void setRequestedPlayerData(List<Integer> requestedPlayerData) {
		this.requestedPlayerData = requestedPlayerData;
	}

	public void setPlayerNetworkDataFilters(List<String> playerNetworkDataFilters) {
		this.playerNetworkDataFilters = playerNetworkDataFilters;
	}

	public void setReturnContactPreferences(Boolean returnContactPreferences) {
		this.returnContactPreferences = returnContactPreferences;
	}

	public void setCustomData(List<KeyValue> customData) {
		this.customData = customData;
	}

	public void setRequestedNetworkTypes(List<String> requestedNetworkTypes) {
		this.requestedNetworkTypes = requestedNetworkTypes;
	}

	/**
	 * Prints the fields in declaration order and then the base text in brackets; a null field
	 * prints as "null", and an empty list prints as "[]".
	 */
	@Override
	public String toString() {
		return "GetPlayerInfoRequest [requestType=" + requestType + ", requestedPlayerData=" + requestedPlayerData + ", playerNetworkDataFilters=" + playerNetworkDataFilters + ", returnContactPreferences="
				+ returnContactPreferences + ", customData=" + customData + ", requestedNetworkTypes=" + requestedNetworkTypes + ", [" + super.toString() + "]" + "]";
	}

}
