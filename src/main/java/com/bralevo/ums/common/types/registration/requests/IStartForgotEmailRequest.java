/*
 * Request contract extending IGalaxyRequest with seven string getters for identity details, such
 * as birth date, last name and user name.
 */
package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

public interface IStartForgotEmailRequest extends IGalaxyRequest {

	String getBirthDate();
	String getCasinoName();
	String getCellPhone();
	String getLastName();
	String getPersonalId();
	String getToken();
	String getUserName();
	
}
