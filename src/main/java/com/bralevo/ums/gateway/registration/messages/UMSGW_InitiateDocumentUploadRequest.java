/*
 * Request that gathers six string parameters for starting a document upload on top of the
 * correlation-id state inherited from AbstractCorrelationIdGalaxyRequest. Each value sits in a
 * public field with a matching setter, and the IInitiateDocumentUploadRequest getters return the
 * fields unchanged. Nothing here checks or defaults any field, so each one stays null unless a
 * caller sets it.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IInitiateDocumentUploadRequest;

public class UMSGW_InitiateDocumentUploadRequest extends AbstractCorrelationIdGalaxyRequest implements IInitiateDocumentUploadRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_InitiateDocumentUploadRequest.getId();

    /**
     * The public fields and the setters write the same storage, so a caller can fill the request
     * either way.
     */
    public String service;

    public String documentType;

    public String remotePaymentAccountId;

    /**
     * Kept as plain text; nothing here checks that successUrl or errorUrl is a well-formed URL.
     */
    public String successUrl;

    public String errorUrl;

    public String verificationProfile;

    public UMSGW_InitiateDocumentUploadRequest() {
        // Passes the MessagesEnum id and a fixed 0 to the parent.
        super(ID, 0);
    }

    @Override
    public String getDocumentType() {
        return this.documentType;
    }

    @Override
    public String getErrorUrl() {
        return this.errorUrl;
    }

    @Override
    public String getRemotePaymentAccountId() {
        return this.remotePaymentAccountId;
    }

    @Override
    public String getService() {
        return this.service;
    }

    @Override
    public String getSuccessUrl() {
        return this.successUrl;
    }

    @Override
    public String getVerificationProfile() {

        return this.verificationProfile;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public void setRemotePaymentAccountId(String remotePaymentAccountId) {
        this.remotePaymentAccountId = remotePaymentAccountId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setVerificationProfile(String verificationProfile) {
        this.verificationProfile = verificationProfile;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, followed by the parent text in brackets, for example
        // "UMSGW_InitiateDocumentUploadRequest [service=a, documentType=b, ...,
        // verificationProfile=null, [<parent text>]]" when the profile is unset.
        return new StringBuilder().append("UMSGW_InitiateDocumentUploadRequest [service=").append(this.service).
                append(", documentType=").append(this.documentType).
                append(", remotePaymentAccountId=").append(this.remotePaymentAccountId).
                append(", successUrl=").append(this.successUrl).
                append(", errorUrl=").append(this.errorUrl).
                append(", verificationProfile=").append(this.verificationProfile).
                append(", [").append(super.toString()).append("]]").toString();
    }
}
