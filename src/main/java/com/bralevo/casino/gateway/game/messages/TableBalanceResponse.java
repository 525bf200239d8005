/*
 * Response carrying a TableBalanceInfo payload under the table-balance response id, taken from the
 * CasinoTabelBalanceResponse entry.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.TableBalanceInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class TableBalanceResponse extends DataResponseMessage<TableBalanceInfo> {

	private static final long serialVersionUID = -2716935478085607390L;

	public static final int ID = MessagesEnumCasino.CasinoTabelBalanceResponse.getId();
	
	/**
	 * Hands the info to DataResponseMessage with the fixed id.
	 */
	public TableBalanceResponse(TableBalanceInfo info) {
		super(ID, info);
	}
	
	/**
	 * Leaves the payload null.
	 */
	public TableBalanceResponse(){
		super(ID, null);
	}

}
