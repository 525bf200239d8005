package com.bralevo.unified.network.types.favorites;

/**
 * The outcome of a favourites change.
 */
public class ChangePlayerFavoritesInfo {
	public String status;

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "ChangePlayerFavoritesInfo [status=" + status + "]";
	}
}
