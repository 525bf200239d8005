package com.bralevo.casino.common.types.game.requests;

/**
 * The reserve broken games request fields, as ReserveBrokenGamesRequest carries them.
 */
public interface IReserveBrokenGamesRequest {

	String getBrokenGameString();

}
