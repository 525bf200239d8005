package com.bralevo.casino.common.types.game.response;

/**
 * Table limits kinds; the keys of the table limits map.
 */
public enum TableLimitTypesEnum {
	TABLE, POSITION, SIDE_BET
}
