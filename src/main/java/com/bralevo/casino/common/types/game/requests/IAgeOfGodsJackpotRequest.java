package com.bralevo.casino.common.types.game.requests;

/**
 * The age of gods jackpot request fields, as AgeOfGodsJackpotRequest carries them.
 */
public interface IAgeOfGodsJackpotRequest extends IGameRequest {
}
