package com.bralevo.casino.common.types.game.requests;

/**
 * The lion jackpot finish round request fields, as LionJackpotFinishRoundRequest carries them.
 */
public interface ILionJackpotFinishRoundRequest extends IGameRequest {
}
