package com.bralevo.system.common.types.api.game;

/**
 * Request addressed to one game window.
 */
public interface IGameRequest {

	String getWindowId();
}
