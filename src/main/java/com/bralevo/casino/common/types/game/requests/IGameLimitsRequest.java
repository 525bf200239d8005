package com.bralevo.casino.common.types.game.requests;

/**
 * The game limits request fields, as GameLimitsRequest carries them.
 */
public interface IGameLimitsRequest {
}
