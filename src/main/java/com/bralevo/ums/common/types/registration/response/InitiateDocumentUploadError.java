/*
 * Error response for starting a document upload; construction only hands 0 to the parent class.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class InitiateDocumentUploadError extends OGPBaseUmsgwError {

    public InitiateDocumentUploadError() {
        super(0);
    }
}
