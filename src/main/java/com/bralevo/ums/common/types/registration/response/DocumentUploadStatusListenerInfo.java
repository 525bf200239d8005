/*
 * Extends AbstractGalaxyInfo with no fields of its own beyond serialVersionUID, and only overrides
 * toString.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * KYC info response from Registration module.
 */
public class DocumentUploadStatusListenerInfo extends AbstractGalaxyInfo implements IInfo {
    

    private static final long serialVersionUID = 1L;

    public DocumentUploadStatusListenerInfo() {
        super(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DocumentUploadStatusListenerInfo [");
        builder.append(", [");
        // No fields of its own are printed, so the output is DocumentUploadStatusListenerInfo [,
        // [<parent text>]].
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }

}
