/*
 * Requests the document-upload configuration. The request carries no fields of its own: only the
 * message ID and the correlation state inherited from AbstractCorrelationIdGalaxyRequest.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IGetDocumentUploadConfRequest;

public class UMSGW_GetDocumentUploadConfRequest extends AbstractCorrelationIdGalaxyRequest implements IGetDocumentUploadConfRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetDocumentUploadConfRequest.getId();

	/**
	 * Passes the ID and 0 to the base constructor.
	 */
	public UMSGW_GetDocumentUploadConfRequest() {
		super(ID, 0);
	}

	/**
	 * Builds the fixed label text and then appends the base class text inside brackets; there is
	 * no field of its own to print.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UMSGW_InitiateDocumentUploadRequest ");
		builder.append("[").append(super.toString()).append("]");
		return builder.toString();
	}

}
