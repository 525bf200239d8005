package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.system.common.types.galaxy.KeyValue;
import java.util.List;

/**
 * The document upload status listener request fields, as UMSGW_DocumentUploadStatusListenerRequest carries them.
 */
public interface IDocumentUploadStatusListenerRequest extends IGalaxyRequest {

	String getVerificationProvider();
	List<KeyValue> getRequestGetParams();
	List<KeyValue> getRequestPostParams();

}
