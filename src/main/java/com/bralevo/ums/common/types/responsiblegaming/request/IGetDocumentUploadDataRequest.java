package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get document upload data request fields, as UMSGW_GetDocumentUploadDataRequest carries them.
 */
public interface IGetDocumentUploadDataRequest extends IGalaxyRequest {
}
