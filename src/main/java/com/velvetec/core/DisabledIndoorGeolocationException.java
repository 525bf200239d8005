/*
 * A plain mutable record for an error report. It holds a message, details, source, action, tag,
 * category, a timestamp, a code, a retry count and two yes/no/unset flags. The public fields have
 * matching final getters and setters that do no checks and have no other logic. The class extends
 * nothing, so it cannot be thrown or caught despite its name.
 */
package com.velvetec.core;

public final class DisabledIndoorGeolocationException {
    
    /**
     * Strings start empty rather than null, so callers can use them until a setter stores null.
     */
    public String errorMessage = "";
    /**
     * -1 marks a timestamp, code or retry count that was never set; setters accept any value,
     * negatives included.
     */
    public long timestamp = -1;
    public String details = "";
    public int code = -1;
    public int retryCount = -1;
    public String source = "";
    /**
     * Boxed Boolean so null can mean unset, separate from true and false; unboxing a null
     * getRetryable() or getFatal() into a boolean throws NullPointerException.
     */
    public Boolean retryable = null;
    public Boolean fatal = null;
    public String action = "";
    public String tag = "";
    public String category = "";

    public final Boolean getRetryable() {
        return this.retryable;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final String getDetails() {
        return this.details;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setRetryable(Boolean retryable) {
        this.retryable = retryable;
    }

    public final Boolean getFatal() {
        return this.fatal;
    }

    public final void setFatal(Boolean fatal) {
        this.fatal = fatal;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }
}
