/*
 * Response payload returning a result as a list of StringKeyValuePair entries. The setter stores
 * the caller's list reference and the getter hands back that same list.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;

import java.util.List;

public class InvokeActionInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	public List<StringKeyValuePair> result;

	public InvokeActionInfo() {
		super(0);
	}

	/**
	 * @return the result
	 */
	public List<StringKeyValuePair> getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(List<StringKeyValuePair> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Each pair prints through its own toString, followed by the base class text in nested
		// brackets.
		return "InvokeActionInfo [" + "result=" + result + ", [" + super.toString() + "]" + "]";
	}
}
