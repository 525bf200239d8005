package com.bralevo.unified.network.types.favorites;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

/**
 * Adds games to or removes games from the player's favourites; requestType is "add" or "remove".
 */
public class ChangePlayerFavoritesRequest extends RequestMessage {

	private static final long serialVersionUID = 1L;

	public static final int ID = MessagesEnumCasino.CasinoChangePlayerFavoritesRequest.getId();

	public String requestType;

	public List<String> gameTypes;

	public ChangePlayerFavoritesRequest() {
		super(ID, 0);
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public List<String> getGameTypes() {
		return gameTypes;
	}

	public void setGameTypes(List<String> gameTypes) {
		this.gameTypes = gameTypes;
	}

	@Override
	public String toString() {
		return "ChangePlayerFavoritesRequest [requestType=" + requestType + ", gameTypes=" + gameTypes + ", "
				+ super.toString() + "]";
	}
}
