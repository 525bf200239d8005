/*
 * Holds what a caller receives after a document upload is started: redirect URL, reference,
 * session id, upload code, access token and nationality. All six are public Strings with plain
 * accessors, so nothing is validated or copied. toString writes every field but replaces a present
 * access token with a fixed mask, then appends the parent's text.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class InitiateDocumentUploadInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;
                                            
                                
    /**
     * Masked by toString, like the blocked flag in NetworkPlayerData.
     */
    public   String                                 accessToken;
                                            
                                
    /**
     * Plain String, printed unmasked in toString right after the access token.
     */
    public   String                                 nationality;
                                            
                                
    public   String                                 redirectURL;
                                             
    public   String                                 reference;
                                             
    public   String                                 sessionId;
                                             
    public   String                                 uploadCode;

    public InitiateDocumentUploadInfo() {
        super(0);
    }
                                             
    
    public String getAccessToken() {
        return accessToken;
    }
    
    public String getNationality() {
        return nationality;
    }
    
    public String getRedirectURL() {
        return redirectURL;
    }
    
    public String getReference() {
        return reference;
    }
    
    public String getSessionId() {
        return sessionId;
    }
    
    public String getUploadCode() {
        return uploadCode;
    }
    
    /**
     * Stores the token as given. Only toString hides it; the public field and the getter still
     * return the raw value.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
    
    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }
    
    public void setReference(String reference) {
        this.reference = reference;
    }
    
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
    public void setUploadCode(String uploadCode) {
        this.uploadCode = uploadCode;
    }

    @Override
    public String toString() {
        // Built step by step so the access token can pass through a null check instead of being
        // appended directly.
        StringBuilder sb = new StringBuilder();
        sb.append("InitiateDocumentUploadInfo [redirectURL=");
        sb.append(redirectURL);
        sb.append(", reference=");
        sb.append(reference);
        sb.append(", sessionId=");
        sb.append(sessionId);
        sb.append(", uploadCode=");
        sb.append(uploadCode);
        // The ternary yields either a null String or the mask. A missing token prints as null and
        // any non-null token prints as ****, so the text shows whether a token exists but not its
        // value.
        sb.append(", accessToken=");
        // The access token is masked, so it does not appear in any log of this object.
        sb.append(accessToken == null ? null : "****");
        sb.append(", nationality=").append(nationality);
                // The parent's text goes last inside a nested bracket, which the ]] appended next
                // closes.
                sb.append(", [").append(super.toString());
        sb.append("]]");
        return sb.toString();
    }
}
