package com.bralevo.casino.common.types.game.requests;

/**
 * The chat request fields, as ChatRequest carries them.
 */
public interface IChatRequest extends IGameRequest {

	String getChatMessage();

}
