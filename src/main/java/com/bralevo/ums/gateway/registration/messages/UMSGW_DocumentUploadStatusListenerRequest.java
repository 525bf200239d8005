/*
 * Carries a document-upload status callback into the gateway. The provider name and the GET and
 * POST parameter lists are stored exactly as given and read back through the
 * IDocumentUploadStatusListenerRequest getters. The correlation handling comes from
 * AbstractCorrelationIdGalaxyRequest.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.galaxy.KeyValue;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IDocumentUploadStatusListenerRequest;

import java.util.List;

public class UMSGW_DocumentUploadStatusListenerRequest extends AbstractCorrelationIdGalaxyRequest implements IDocumentUploadStatusListenerRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_DocumentUploadStatusListenerRequest.getId();

	/**
	 * The fields are public, so they can be filled directly or through the setters; nothing here
	 * checks them, and each stays null until it is assigned.
	 */
	public String verificationProvider;
	public List<KeyValue> requestGetParams;
	public List<KeyValue> requestPostParams;

	public UMSGW_DocumentUploadStatusListenerRequest() {
		super(ID, 0);
	}

	@Override
	public String getVerificationProvider() {
		return verificationProvider;
	}

	/**
	 * Returns the stored list itself, not a copy, so any change made to it by a caller also
	 * changes this message.
	 */
	@Override
	public List<KeyValue> getRequestGetParams() {
		return requestGetParams;
	}

	@Override
	public List<KeyValue> getRequestPostParams() {
		return requestPostParams;
	}

	public void setRequestGetParams(List<KeyValue> requestGetParams) {
		this.requestGetParams = requestGetParams;
	}

	public void setRequestPostParams(List<KeyValue> requestPostParams) {
		this.requestPostParams = requestPostParams;
	}

	public void setVerificationProvider(String verificationProvider) {
		this.verificationProvider = verificationProvider;
	}

	/**
	 * Null fields print as "null", and the base class text is nested in its own brackets before
	 * the closing one.
	 */
	@Override
	public String toString() {
		return "UMSGW_DocumentUploadStatusListenerRequest [verificationProvider=" + verificationProvider + ", requestGetParams=" + requestGetParams + ", requestPostParams=" + requestPostParams
				+ ", [" + super.toString() + "]" + "]";
	}
}
