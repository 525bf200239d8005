/*
 * Request contract extending IGalaxyRequest with six string getters, including document type,
 * verification profile, and the success and error URLs.
 */
package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

public interface IInitiateDocumentUploadRequest extends IGalaxyRequest {

	String getDocumentType();
	String getErrorUrl();
	String getRemotePaymentAccountId();
	String getService();
	String getSuccessUrl();
	String getVerificationProfile();
	
}
