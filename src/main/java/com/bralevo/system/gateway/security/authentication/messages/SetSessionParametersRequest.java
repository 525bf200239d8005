/*
 * Request message carrying a list of string key-value pairs to apply as session parameters, under
 * the SystemSetSessionParametersRequest message id.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.api.security.authentication.requests.ISetSessionParametersRequest;
import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;
import com.bralevo.system.common.types.messages.MessagesEnum;

import java.util.List;

public class SetSessionParametersRequest extends RequestMessage implements ISetSessionParametersRequest {
	private static final long serialVersionUID = -6234035277493922244L;
	public static final int ID = MessagesEnum.SystemSetSessionParametersRequest.getId();
	/**
	 * Null until setMappings or a direct assignment fills it; the setter stores the caller's list
	 * itself rather than a copy, so later changes to that list show through here.
	 */
	public List<StringKeyValuePair> mappings;
	
	// Constructors
	/**
	 * Default constructor
	 */
	public SetSessionParametersRequest() { super(ID, 0); }

	// Getters and Setters
	public List<StringKeyValuePair> getMappings() { return mappings; }
	public void setMappings(List<StringKeyValuePair> aMappings) { mappings = aMappings; }	

	/**
	 * A null list prints as the text null.
	 */
	public String toString() { return "SetSessionParametersRequest [mappings=" + mappings + ", [" + super.toString() + "]]"; }

}
