/*
 * Holds the document upload configuration handed back to a caller: a service string, a flag for
 * whether the document type is optional, and the names of the supported types. Values sit in
 * public fields mirrored by getters and setters, which store and return references unchanged.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetDocumentUploadConfInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;
                                            
                                
    /**
     * This is a Boolean wrapper, so it can be true, false, or null when never set. Unboxing a null
     * value into a boolean throws NullPointerException.
     */
    public   Boolean                                isDocumentTypeOptional;
                                            
                                
    public   String                                 service;
                                            
                                
    /**
     * The setter keeps the given list itself. The getter returns that same list, so edits made
     * through either side change this object.
     */
    public   List<String>                           supportedDocumentTypes;

    public GetDocumentUploadConfInfo() {
        super(0);
    }

    /**
     * 
     * get isDocumentTypeOptional property
     *
     * @return Boolean
    */
    public Boolean getIsDocumentTypeOptional() {
        return isDocumentTypeOptional;
    }

    /**
     * 
     * get service property
     *
     * @return String
    */
    public String getService() {
        return service;
    }

    /**
     * 
     * get supportedDocumentTypes property
     *
     * @return List<String>
    */
    public List<String> getSupportedDocumentTypes() {
        return supportedDocumentTypes;
    }

    public void setIsDocumentTypeOptional(Boolean isDocumentTypeOptional) {
        this.isDocumentTypeOptional = isDocumentTypeOptional;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSupportedDocumentTypes(List<String> supportedDocumentTypes) {
        this.supportedDocumentTypes = supportedDocumentTypes;
    }

    @Override
    public String toString() {
        // Output order is not declaration order: service comes first, then the flag, then the type
        // list, and finally the parent's toString in a nested bracket.
        return new StringBuilder().append("GetDocumentUploadConfInfo [")
                .append("service=").append(service).append(", isDocumentTypeOptional=").append(isDocumentTypeOptional).append(", supportedDocumentTypes=").append(supportedDocumentTypes)
                .append(", [").append(super.toString())
                .append("]]").toString();
    }

}
