package com.bralevo.casino.common.types.game.requests;

/**
 * The clear broken games request fields, as ClearBrokenGamesRequest carries them.
 */
public interface IClearBrokenGamesRequest extends IGameRequest {

	String getGameShortName();
	String getUsername();

}
