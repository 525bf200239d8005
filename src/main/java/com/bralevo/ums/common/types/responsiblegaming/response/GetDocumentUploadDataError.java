/*
 * Error response subtype of OGPBaseUmsgwError with no fields of its own; one constructor is empty
 * and the other passes an error code and message to the parent.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetDocumentUploadDataError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public GetDocumentUploadDataError() {
        super(0);
    }

    public GetDocumentUploadDataError(int errorCode, String message) {
        super(errorCode, message, 0);
    }

}
