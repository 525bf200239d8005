package com.bralevo.casino.common.types.game.requests;

/**
 * The correlation request fields, as AbstractCorrelationRequest carries them.
 */
public interface ICorrelationRequest extends IGameRequest {

	String getCorrelationId();

}
