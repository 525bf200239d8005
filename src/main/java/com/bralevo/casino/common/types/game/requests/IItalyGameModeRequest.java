package com.bralevo.casino.common.types.game.requests;

/**
 * The italy game mode request fields, as ItalyGameModeRequest carries them.
 */
public interface IItalyGameModeRequest extends IGameRequest {

	Integer getGameMode();

}
