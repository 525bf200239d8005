/*
 * Jackson builds this response from JSON through the creator constructor. It maps "code",
 * "object", "url" and "api" into the base class and "data" into an Application.
 * ApplicationLorsaTroResponse names this class as its deserialization target. Equality, hashing
 * and the string form extend the base versions with the app.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.Application;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The implementation of {@link ApplicationLorsaTroResponse}
 *
 * @see ApplicationLorsaTroResponse
 */
public class ApplicationLorsaTroResponseImpl extends AbstractLorsaTroResponse implements ApplicationLorsaTroResponse {
    public final Application app;

    /**
     * If the JSON has no "code" key, the primitive int arrives as 0, so isSuccessful reports
     * false.
     */
    @JsonCreator
    public ApplicationLorsaTroResponseImpl(@JsonProperty(value = "code") int code,
                                            @JsonProperty(value = "object") String objectName,
                                            @JsonProperty(value = "url") String url,
                                            @JsonProperty(value = "api") String apiVersion,
                                            @JsonProperty(value = "data") Application app) {
        super(code, objectName, url, apiVersion);
        this.app = app;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals compares the class, the shared fields and the error first, and the app is
        // compared only if all of those match.
        if (!super.equals(o)) return false;

        ApplicationLorsaTroResponseImpl that = (ApplicationLorsaTroResponseImpl) o;

        return app != null ? app.equals(that.app) : that.app == null;
    }

    @Override
    public Application getApplication() {
        return app;
    }

    @Override
    public int hashCode() {
        // Folds the app's hash into the base hash so it stays consistent with equals, which also
        // compares the app.
        int result = super.hashCode();
        result = 31 * result + (app != null ? app.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The base part of the string still appears under the AbstractLorsaTroResponse label after
        // this class's own part.
        return "ApplicationLorsaTroResponseImpl{" +
                "app=" + app +
                "} " + super.toString();
    }
}
