package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Answer to a document upload data request: where the documents are uploaded.
 */
public class GetDocumentUploadDataInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public String url;

    public GetDocumentUploadDataInfo() {
        super();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "GetDocumentUploadDataInfo [url=" + url + ", " + super.toString() + "]";
    }
}
