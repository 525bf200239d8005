/*
 * Exception that Jackson builds from an error object with code, type, message and param keys; the
 * message goes to the base exception and the other three are kept as public fields. Equality,
 * hashing and the string form use code, type and param only, so two errors that differ just in
 * message compare equal.
 */
package com.lorsatro.android.core.exceptions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An exception with specific error code returned by the server. Use the error code to determine the reason
 * of the exception.
 */
public class ErrorCodeLorsaTroException extends LorsaTroException {
    public final int code;
    public final String type;
    public final String param;

    @JsonCreator
    public ErrorCodeLorsaTroException(@JsonProperty("code") int code, @JsonProperty("type") String type,
                                       @JsonProperty("message") String message, @JsonProperty("param") String param) {
        // The 0 selects the base constructor taking a message and an int, which hands only the
        // message to RuntimeException.
        super(message, 0);
        this.code = code;
        this.type = type;
        this.param = param;
    }

    /**
     * @return the error code
     */
    public int getCode() {
        return code;
    }

    /**
     * @return the error parameter, if one provided
     */
    public String getParam() {
        return param;
    }

    /**
     * @return the error type
     */
    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ErrorCodeLorsaTroException that = (ErrorCodeLorsaTroException) o;

        if (code != that.code) return false;
        // Each string field matches when both sides are null or both are equal; one null against
        // one set is unequal.
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        return param != null ? param.equals(that.param) : that.param == null;

    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (param != null ? param.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ErrorCodeLorsaTroException{" +
                "code=" + code +
                ", type='" + type + '\'' +
                ", param='" + param + '\'' +
                '}';
    }
}
