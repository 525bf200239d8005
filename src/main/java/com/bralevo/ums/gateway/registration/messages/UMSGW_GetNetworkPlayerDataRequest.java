/*
 * Requests a player's network data by network ID. The single string is exposed through
 * IGetNetworkPlayerData, and the correlation fields are inherited from
 * AbstractCorrelationIdGalaxyRequest.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IGetNetworkPlayerData;

public class UMSGW_GetNetworkPlayerDataRequest extends AbstractCorrelationIdGalaxyRequest implements IGetNetworkPlayerData {

	private static final long serialVersionUID = -2511283317048745174L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSGetNetworkPlayerDataRequest.getId();

	public String networkId;

	/**
	 * Passes the ID and 0 to the base constructor; networkId starts out null.
	 */
	public UMSGW_GetNetworkPlayerDataRequest() {
		super(ID, 0);
	}

	@Override
	public String getNetworkId() {
		return networkId;
	}

	public void setNetworkId(String networkId) {
		this.networkId = networkId;
	}

	/**
	 * The label here is "GetNetworkPlayerDataRequest", without the class prefix, so log searches
	 * must match that text; a null networkId prints as "null".
	 */
	@Override
	public String toString() {
		return "GetNetworkPlayerDataRequest [networkId=" + networkId + ", [" + super.toString() + "]" + "]";
	}

}
