package com.bralevo.casino.common.types.game.requests;

/**
 * The game request fields, as AbstractGameRequest carries them.
 */
public interface IGameRequest {

	String getWindowId();

}
