/*
 * Error type for remaining limit lookups. It offers an empty constructor and one that passes an
 * error code and message to the parent.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetRemainingLimitsError extends OGPBaseUmsgwError {

	public GetRemainingLimitsError(){
		super();
	}
	
	public GetRemainingLimitsError(int errorCode, String message){
		super(errorCode, message);
	}
}
