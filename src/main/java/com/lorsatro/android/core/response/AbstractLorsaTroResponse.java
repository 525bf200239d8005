/*
 * Base for server responses that keeps the status code, object name, request URL and API version,
 * all fixed at construction, plus an error that can be attached later. isSuccessful treats only
 * code 200 as success. setErrorCodeException depends on that check: a successful response drops
 * any error, while a failed one stores a copy stamped with this response's own code. equals and
 * hashCode both cover all five values, error included, so attaching an error changes both.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.exceptions.ErrorCodeLorsaTroException;

public abstract class AbstractLorsaTroResponse implements LorsaTroResponse {
    /**
     * Only an exact match counts as success, so a 201 or 204 reports isSuccessful as false.
     */
    private static final int SUCCESS_CODE = 200;
    private final int code;
    private final String objectName;
    private final String url;
    private final String apiVersion;
    private ErrorCodeLorsaTroException errorCodeException;

    public AbstractLorsaTroResponse(int code, String objectName, String url, String apiVersion) {
        this.code = code;
        this.objectName = objectName;
        this.url = url;
        this.apiVersion = apiVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means instances of two different subclasses are never equal, even
        // when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        AbstractLorsaTroResponse that = (AbstractLorsaTroResponse) o;

        if (code != that.code) return false;
        if (objectName != null ? !objectName.equals(that.objectName) : that.objectName != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (apiVersion != null ? !apiVersion.equals(that.apiVersion) : that.apiVersion != null) return false;
        return errorCodeException != null ? errorCodeException.equals(that.errorCodeException) : that.errorCodeException == null;

    }

    @Override
    public String getAPIVersion() {
        return apiVersion;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public ErrorCodeLorsaTroException getErrorCodeException() {
        return errorCodeException;
    }

    @Override
    public String getObjectName() {
        return objectName;
    }

    @Override
    public String getRequestURL() {
        return url;
    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (objectName != null ? objectName.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (apiVersion != null ? apiVersion.hashCode() : 0);
        result = 31 * result + (errorCodeException != null ? errorCodeException.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isSuccessful() {
        return code == SUCCESS_CODE;
    }

    /**
     * When the code is not 200, the argument must be non-null because its type, message and param
     * are read. With code 200 the argument is never touched and may be null.
     */
    public void setErrorCodeException(ErrorCodeLorsaTroException errorCodeException) {
        if (isSuccessful()) {
            this.errorCodeException = null;
        } else {
            // The copy takes this response's code instead of the passed exception's. For example,
            // a response with code 404 given an error built with code 0 stores an error carrying
            // 404.
            this.errorCodeException = new ErrorCodeLorsaTroException(code, errorCodeException.getType(), errorCodeException.getMessage(), errorCodeException.getParam());
        }
    }

    @Override
    public String toString() {
        return "AbstractLorsaTroResponse{" +
                "code=" + code +
                ", objectName='" + objectName + '\'' +
                ", url='" + url + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", errorCodeException=" + errorCodeException +
                '}';
    }
}
