package com.bralevo.unified.network.types.favorites;

import java.util.List;

/**
 * The player's favourite games (game types).
 */
public class GetPlayerFavoritesInfo {
	public List<String> favoriteGames;

	public List<String> getFavoriteGames() {
		return favoriteGames;
	}

	@Override
	public String toString() {
		return "GetPlayerFavoritesInfo [favoriteGames=" + favoriteGames + "]";
	}
}
