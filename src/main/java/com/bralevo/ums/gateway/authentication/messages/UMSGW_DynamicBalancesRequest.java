/*
 * Carries a gateway request for dynamic balances: a list of balance type names plus the client's
 * type, platform and language code. All four start null and are filled by the setters, by direct
 * writes to the public fields, or by Gson. The getters implement IDynamicBalancesRequest and
 * return the stored references as they are, with no copying or defaults. Correlation data lives in
 * the base class.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.google.gson.annotations.SerializedName;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IDynamicBalancesRequest;

import java.util.List;

public class UMSGW_DynamicBalancesRequest extends AbstractCorrelationIdGalaxyRequest implements IDynamicBalancesRequest{


	/**
	 * Looked up from MessagesEnum once, when the class initializes; every instance passes this
	 * same id to its base class.
	 */
	public static final Integer ID =  MessagesEnum.UMSGW_UMSGetDynamicBalancesRequest.getId();

	private static final long serialVersionUID = 3049327586294568174L;

	/**
	 * List of balance types
	 */
	public List<String> balanceTypes;

	/**
	 * client application type
	 */
	@SerializedName(value = "clienttype", alternate={"clientType", "ClientType", "Clienttype"})
	private String clientType;

	/**
	 * client platform
	 */
	public String clientPlatform;

	/**
	 * language code
	 */
	public String languageCode;

	public UMSGW_DynamicBalancesRequest() {
		// Passes this message's id and 0 to the base constructor.
		super(ID, 0);
	}

	@Override
	public List<String> getBalanceTypes() {
		return balanceTypes;
	}

	@Override
	public String getClientPlatform() {
		return clientPlatform;
	}

	@Override
	public String getClientType() {
		// Gson fills clientType from the JSON key clienttype or any of the alternates clientType,
		// ClientType or Clienttype, and writes it back out as clienttype.
		return clientType;
	}

	@Override
	public String getLanguageCode() {
		return languageCode;
	}

	public void setBalanceTypes(List<String> balanceTypes) {
		this.balanceTypes = balanceTypes;
	}

	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	@Override
	public String toString() {
		// Nests the base class's text in inner brackets after the four fields.
		return "UMSGW_DynamicBalancesRequest [balanceTypes=" + balanceTypes + ", clientType=" + clientType
				+ ", clientPlatform=" + clientPlatform + ", languageCode=" + languageCode + ", [" + super.toString() + "]"
				+ "]";
	}

}
