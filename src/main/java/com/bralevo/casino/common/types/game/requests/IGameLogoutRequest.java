package com.bralevo.casino.common.types.game.requests;

/**
 * The game logout request fields, as GameLogoutRequest carries them.
 */
public interface IGameLogoutRequest extends IGameRequest {
}
