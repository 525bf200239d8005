package com.bralevo.casino.common.types.game.requests;

/**
 * The table money transaction request fields, as TableMoneyTransactionRequest carries them.
 */
public interface ITableMoneyTransactionRequest extends IGameRequest {

	Long getAmountInCents();
	Integer getFreeSpinsCount();

}
