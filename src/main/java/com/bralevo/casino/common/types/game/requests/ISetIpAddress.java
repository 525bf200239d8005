package com.bralevo.casino.common.types.game.requests;

/**
 * The set ip address fields, as SetIpAddressRequest carries them.
 */
public interface ISetIpAddress extends IGameRequest {

	String getIpAddress();

}
