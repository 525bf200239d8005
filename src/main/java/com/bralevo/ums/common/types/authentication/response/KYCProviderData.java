package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IData;

/**
 * A KYC identity verification provider.
 */
public class KYCProviderData implements IData {

    private static final long serialVersionUID = 1L;

    public String name;
    public String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "KYCProviderData [name=" + name + ", url=" + url + "]";
    }
}
