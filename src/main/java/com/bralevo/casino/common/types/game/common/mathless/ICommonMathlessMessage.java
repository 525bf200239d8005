package com.bralevo.casino.common.types.game.common.mathless;

/**
 * The common mathless message fields, as AbstractCommonMathlessResponse carries them.
 */
public interface ICommonMathlessMessage {

	String get_type();

}
