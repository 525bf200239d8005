/*
 * Game request for a table money transaction, holding an amount and a free-spins count in public
 * boxed fields read through the ITableMoneyTransactionRequest getters. toString prints both before
 * the base request text, and a static accessor returns the serialVersionUID.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ITableMoneyTransactionRequest;

public class TableMoneyTransactionRequest extends AbstractGameRequest implements ITableMoneyTransactionRequest{

	private static final long serialVersionUID = -499770025669014922L;
	
	public static final int ID = MessagesEnumCasino.CasinoTableMoneyTransactionRequest.getId();
	
	public TableMoneyTransactionRequest() {
		super(ID);
	}

	/**
	 * A Long, so the amount can be null; no sign or range check is made here.
	 */
	public Long amountInCents;
	public Integer freeSpinsCount;
	
	@Override
	public Long getAmountInCents() {
		return amountInCents;
	}

	@Override
	public Integer getFreeSpinsCount() {
		return freeSpinsCount;
	}

	public void setAmountInCents(Long amountInCents) {
		this.amountInCents = amountInCents;
	}

	public void setFreeSpinsCount(Integer freeSpinsCount) {
		this.freeSpinsCount = freeSpinsCount;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TableMoneyTransactionRequest [ ");
		builder.append("amountInCents: ");
		// Concatenation turns a null amount into "null , "; amount 250 with 3 free spins prints
		// "amountInCents: 250 , freeSpinsCount: 3, " before the base text.
		builder.append(amountInCents + " , ");
		builder.append("freeSpinsCount: ");
		builder.append(freeSpinsCount);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
