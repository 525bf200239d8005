package com.bralevo.casino.common.types.game.requests;

/**
 * The game login request fields, as AbstractGameLoginRequest carries them.
 */
public interface IGameLoginRequest extends IGameRequest {

	String getGameShortName();
	String getGameTechnology();
	long getMaxBet();
	long getMaxPosBet();
	long getMinBet();
	long getMinPosBet();

}
