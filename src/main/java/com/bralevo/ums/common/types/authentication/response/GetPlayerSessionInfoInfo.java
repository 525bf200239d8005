/*
 * Carries a response payload made of one ContextByClientParameters and one list of
 * StringKeyValuePair entries. Each public field and its getter and setter share the same state, so
 * direct field access and bean-style access read and write the same values. The no-argument
 * constructor passes 0 to the AbstractGalaxyInfo base.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;
import com.bralevo.ums.common.types.authentication.ContextByClientParameters;

import java.util.List;

public class GetPlayerSessionInfoInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = -6628432726320955984L;

	public ContextByClientParameters context;
	public List<StringKeyValuePair> parameters;

	public GetPlayerSessionInfoInfo() {
		super(0);
	}

	/**
	 * @return the context
	 */
	public ContextByClientParameters getContext() {
		return context;
	}

	/**
	 * @return the parameters
	 */
	public List<StringKeyValuePair> getParameters() {
		return parameters;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(ContextByClientParameters context) {
		this.context = context;
	}

	/**
	 * @param parameters
	 *            the parameters to set
	 */
	public void setParameters(List<StringKeyValuePair> parameters) {
		this.parameters = parameters;
	}

	@Override
	public String toString() {
		// The base class text is nested in its own bracket pair, giving GetPlayerSessionInfoInfo
		// [context=..., parameters=..., [base]]; a null field prints as null.
		return "GetPlayerSessionInfoInfo [" + "context=" + context + ", parameters=" + parameters + ", [" + super.toString()
				+ "]" + "]";
	}

}
