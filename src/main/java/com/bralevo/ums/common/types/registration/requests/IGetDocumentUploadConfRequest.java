package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get document upload conf request fields, as UMSGW_GetDocumentUploadConfRequest carries them.
 */
public interface IGetDocumentUploadConfRequest extends IGalaxyRequest {
}
