/*
 * Request message with no fields of its own. It carries a type ID from MessagesEnum, takes the
 * rest of its state from AbstractCorrelationIdGalaxyRequest, and implements
 * IGetDocumentUploadDataRequest.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetDocumentUploadDataRequest;

public class UMSGW_GetDocumentUploadDataRequest extends AbstractCorrelationIdGalaxyRequest implements IGetDocumentUploadDataRequest {

	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetDocumentUploadDataRequest.getId();

	public UMSGW_GetDocumentUploadDataRequest(){
		// Passes the ID and a literal 0 as the second superclass argument on every instance.
		super(ID, 0);
	}
	
	@Override
	public String toString() {
		// The printed label is the literal on the next line, not derived from the class, so it
		// stays as written if the class is renamed.
		String msg = "[" + super.toString() + "]";
		return "UMSGW_SetUploadedDocumentUrlRequest " + msg;
	}
}
