package com.bralevo.casino.common.types.game.response;

/**
 * Spin-a-win bet kinds that carry their own limits; the keys of the spin-a-win limits map.
 */
public enum SpinAWinLimitTypesEnum {
	NUMBER, COLOR, EVEN_ODD, HIGH_LOW
}
