/*
 * An OGPBaseUmsgwError subclass whose only member is a no-argument constructor passing 0 to the
 * parent.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * KYC error response from Registration module.
 */
public class DocumentUploadStatusListenerError extends OGPBaseUmsgwError {

    public DocumentUploadStatusListenerError() {
        super(0);
    }
}
