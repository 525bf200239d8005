/*
 * Response carrying a TableMoneyTransactionInfo payload under the table money-transaction response
 * id, with one constructor for a given info and one for none.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.TableMoneyTransactionInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class TableMoneyTransactionResponse extends DataResponseMessage<TableMoneyTransactionInfo> {

	private static final long serialVersionUID = 7542674068083260353L;
	
	public static final int ID = MessagesEnumCasino.CasinoTableMoneyTransactionResponse.getId();

	/**
	 * The info goes to DataResponseMessage with the fixed id.
	 */
	public TableMoneyTransactionResponse(TableMoneyTransactionInfo tableMoneyTransactionInfo) {
		super(ID, tableMoneyTransactionInfo);
	}
	
	/**
	 * Passes null as the payload.
	 */
	public TableMoneyTransactionResponse(){
		super(ID, null);
	}

}
