package com.bralevo.casino.common.types.game.response;

/**
 * Roulette bet kinds that carry their own limits; the keys of the roulette limits map.
 */
public enum RouletteLimitTypesEnum {
	STRAIGHT, SPLIT, STREET, CORNER, LINE, COLUMN, DOZEN, EVEN_MONEY
}
