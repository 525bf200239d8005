package com.bralevo.casino.common.types.game.requests;

/**
 * The kill game window session fields, as KillGameWindowSessionRequest carries them.
 */
public interface IKillGameWindowSession extends IGameRequest {

	String getGameType();
	String getGameWindowId();

}
