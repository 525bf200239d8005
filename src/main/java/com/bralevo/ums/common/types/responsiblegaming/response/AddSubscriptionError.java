/*
 * Error type over OGPBaseUmsgwError with an empty form and a form that takes a code and a
 * description.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class AddSubscriptionError extends OGPBaseUmsgwError{
	
	private static final long serialVersionUID = 1L;
	
	public AddSubscriptionError(){
		super(0);
	}
	
	/**
	 * Forwards the code and description and adds 0 as the parent's third argument.
	 */
	public AddSubscriptionError(int error_code, String error_description){
		super(error_code, error_description, 0);
	}
	
}
