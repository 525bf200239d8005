package com.bralevo.casino.common.types.game.requests;

/**
 * The close single instance request fields, as CloseSingleInstanceRequest carries them.
 */
public interface ICloseSingleInstanceRequest extends IGameRequest {

	String getGameType();

}
