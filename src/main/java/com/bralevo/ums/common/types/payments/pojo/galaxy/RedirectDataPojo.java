package com.bralevo.ums.common.types.payments.pojo.galaxy;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.KeyValue;
import java.util.List;

/**
 * Where the payment flow sends the player next: the URL, the HTTP method and its parameters.
 */
public class RedirectDataPojo implements IData {

    private static final long serialVersionUID = 1L;

    public String url;
    public String method;
    public List<KeyValue> parameters;

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public List<KeyValue> getParameters() {
        return parameters;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParameters(List<KeyValue> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "RedirectDataPojo [url=" + url + ", method=" + method + ", parameters=" + parameters + "]";
    }
}
