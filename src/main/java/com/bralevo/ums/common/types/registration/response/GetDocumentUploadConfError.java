/*
 * Error response for the document upload configuration call; its only constructor passes 0 to the
 * parent error class.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetDocumentUploadConfError extends OGPBaseUmsgwError {

    public GetDocumentUploadConfError() {
        super(0);
    }
}
