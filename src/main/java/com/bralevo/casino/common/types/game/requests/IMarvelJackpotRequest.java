package com.bralevo.casino.common.types.game.requests;

/**
 * The marvel jackpot request fields, as MarvelJackpotRequest carries them.
 */
public interface IMarvelJackpotRequest extends IGameRequest {
}
