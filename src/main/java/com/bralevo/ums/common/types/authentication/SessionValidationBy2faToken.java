/*
 * Mutable data object carrying a token, a login device name and an integer saveAsTrusted value,
 * each public and null until set.
 */
package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

public class SessionValidationBy2faToken implements IData {

	private static final long serialVersionUID = -4342846403232436952L;
	public String token;
	public String loginDeviceName;
	/**
	 * An Integer rather than a Boolean, so it holds any int or null; nothing here maps it to true
	 * or false.
	 */
	public Integer saveAsTrusted;

	public String getLoginDeviceName() {
		return loginDeviceName;
	}

	public Integer getSaveAsTrusted() {
		return saveAsTrusted;
	}

	public String getToken() {
		return token;
	}

	public void setLoginDeviceName(String loginDeviceName) {
		this.loginDeviceName = loginDeviceName;
	}

	public void setSaveAsTrusted(Integer saveAsTrusted) {
		this.saveAsTrusted = saveAsTrusted;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// The printed text includes the token value itself.
		return "SessionValidationBy2faToken [token=" + token + ", loginDeviceName=" + loginDeviceName + ", saveAsTrusted=" + saveAsTrusted + "]";
	}

}
