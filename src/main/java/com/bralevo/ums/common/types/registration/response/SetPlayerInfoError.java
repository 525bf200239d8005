/*
 * Error type for updating player info. Its toString lists the inherited error fields and runs only
 * the error message through SecurityUtils.maskEmail before printing it; the other fields are
 * printed as their getters return them.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPlayerInfoError extends OGPBaseUmsgwError {

	public SetPlayerInfoError() {
		super(0);
	}

	@Override
	public String toString() {
		return "SetPlayerInfoError [actions=" + getActions() + ", errorCode=" + getErrorCode() + ", errorMesage="
				+ SecurityUtils.maskEmail(getErrorMessage()) + ", errorDescription=" + getErrorDescription() + ", userErrors="
				+ getUserErrors() + ", correlationId=" + getCorrelationId() + "]";
	}

}
