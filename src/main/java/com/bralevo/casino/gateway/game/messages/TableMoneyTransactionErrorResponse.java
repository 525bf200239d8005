/*
 * Response carrying a TableMoneyTransactionError payload under the table money-transaction error
 * id; it adds nothing beyond its two constructors.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.TableMoneyTransactionError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class TableMoneyTransactionErrorResponse extends DataResponseMessage<TableMoneyTransactionError> {

	private static final long serialVersionUID = -849762990936069831L;
	
	public static final int ID = MessagesEnumCasino.CasinoTableMoneyTransactionErrorResponse.getId();
	
	public TableMoneyTransactionErrorResponse(TableMoneyTransactionError tableMoneyTransactionError) {
		super(ID, tableMoneyTransactionError);
	}
	
	/**
	 * Creates the error response with a null payload.
	 */
	public TableMoneyTransactionErrorResponse(){
		super(ID, null);
	}

}
