package com.bralevo.casino.common.types.game.requests;

/**
 * The proxy mode request fields, as ProxyModeRequest carries them.
 */
public interface IProxyModeRequest extends IGameRequest {

	String getMode();

}
