/*
 * Mutable data object holding a user name, an email and a casino name as public strings. Each is
 * null until set through a setter or direct field access.
 */
package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

public class AuthPojo implements IData {

	private static final long serialVersionUID = 1L;

	public String userName;
	public String email;
	public String casinoName;

	public String getCasinoName() {
		return casinoName;
	}

	public String getEmail() {
		return email;
	}

	public String getUserName() {
		return userName;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// The output includes the email and user name exactly as stored, so logging an instance
		// writes them out.
		return "AuthPojo [userName=" + userName + ", email=" + email + ", casinoName=" + casinoName + "]";
	}

}
