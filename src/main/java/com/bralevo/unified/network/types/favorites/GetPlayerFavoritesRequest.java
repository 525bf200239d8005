package com.bralevo.unified.network.types.favorites;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

/**
 * Asks for the player's favourites of the requested kinds (e.g. "games").
 */
public class GetPlayerFavoritesRequest extends RequestMessage {

	private static final long serialVersionUID = 1L;

	public static final int ID = MessagesEnumCasino.CasinoGetPlayerFavoritesRequest.getId();

	public List<String> requestedFavorites;

	public GetPlayerFavoritesRequest() {
		super(ID, 0);
	}

	public List<String> getRequestedFavorites() {
		return requestedFavorites;
	}

	public void setRequestedFavorites(List<String> requestedFavorites) {
		this.requestedFavorites = requestedFavorites;
	}

	@Override
	public String toString() {
		return "GetPlayerFavoritesRequest [requestedFavorites=" + requestedFavorites + ", " + super.toString() + "]";
	}
}
