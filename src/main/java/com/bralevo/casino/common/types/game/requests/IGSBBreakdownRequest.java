package com.bralevo.casino.common.types.game.requests;

/**
 * The gsb breakdown request fields, as GSBBreakdownRequest carries them.
 */
public interface IGSBBreakdownRequest extends IGameRequest {
}
