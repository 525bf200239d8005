/*
 * Requests a player's favorites, naming the wanted kinds as a list of strings that is exposed
 * through IGetPlayerFavorites. The correlation state comes from the
 * AbstractCorrelationIdGalaxyRequest base.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IGetPlayerFavorites;

import java.util.List;

public class UMSGW_GetPlayerFavoritesRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerFavorites {

	private static final long serialVersionUID = -7916494240380025540L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerFavoritesRequest.getId();

	/**
	 * Null until set; the list is neither checked for duplicates nor checked for being empty here.
	 */
	public List<String> requestedFavorites;

	public UMSGW_GetPlayerFavoritesRequest() {
		super(ID, 0);
	}

	/**
	 * Hands back the same list instance that was stored, so edits made through it change this
	 * request.
	 */
	@Override
	public List<String> getRequestedFavorites() {
		return requestedFavorites;
	}

	public void setRequestedFavorites(List<String> requestedFavorites) {
		this.requestedFavorites = requestedFavorites;
	}

	/**
	 * The list prints through its own toString, so ["a","b"] shows as "requestedFavorites=[a, b]";
	 * null shows as "null".
	 */
	@Override
	public String toString() {
		return "GetPlayerFavoritesRequest [requestedFavorites=" + requestedFavorites + ", [" + super.toString() + "]" + "]";
	}

}
