/*
 * Error response carrying a UKRealityCheckResponsibleGamingError payload under its own response
 * id; both constructors fix the id and differ only in the payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.UKRealityCheckResponsibleGamingError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class UKRealityCheckResponsibleGamingErrorResponse extends DataResponseMessage<UKRealityCheckResponsibleGamingError> {

	private static final long serialVersionUID = -849762990936069831L;
	
	public static final int ID = MessagesEnumCasino.CasinoUKRealityCheckResponsibleGamingErrorResponse.getId();
	
	/**
	 * Whatever the parameter is called, the argument is a UKRealityCheckResponsibleGamingError and
	 * becomes the payload.
	 */
	public UKRealityCheckResponsibleGamingErrorResponse(UKRealityCheckResponsibleGamingError tableMoneyTransactionError) {
		super(ID, tableMoneyTransactionError);
	}
	
	public UKRealityCheckResponsibleGamingErrorResponse(){
		super(ID, null);
	}

}
