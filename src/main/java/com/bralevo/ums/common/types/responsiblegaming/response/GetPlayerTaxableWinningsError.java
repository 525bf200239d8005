/*
 * Error type for taxable winnings lookups. It has a no-argument constructor and one that passes an
 * error code and message straight to the parent.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerTaxableWinningsError extends OGPBaseUmsgwError {

	private static final long serialVersionUID = 1L;
	
	public GetPlayerTaxableWinningsError(){
		super();
	}
	
	public GetPlayerTaxableWinningsError(int errorCode, String message){
		super(errorCode, message);
	}

}
