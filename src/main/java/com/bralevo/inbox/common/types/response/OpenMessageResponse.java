/*
 * Pairs an open timestamp string with a message id string, filled through the constructor, the
 * builder or the setters. Equality, hashing and toString all read both fields through the getters,
 * so two objects match when each pair of strings is equal or both null. The fields are public and
 * mutable, so changing either after the object is placed in a hash-based collection changes its
 * hash.
 */
package com.bralevo.inbox.common.types.response;

public class OpenMessageResponse {
    public String openTimestamp;
    public String messageId;

    public OpenMessageResponse(final String openTimestamp, final String messageId) {
        this.openTimestamp = openTimestamp;
        this.messageId = messageId;
    }

    public static OpenMessageResponseBuilder builder() { return new OpenMessageResponseBuilder(); }

    /**
     * Unset builder fields stay null and pass straight into the constructor. build() does no
     * checking and can be called repeatedly, each call making a new object from the current field
     * values.
     */
    public static class OpenMessageResponseBuilder {
        public String openTimestamp;
        public String messageId;

        public OpenMessageResponseBuilder() {

        }

        public OpenMessageResponseBuilder openTimestamp(final String openTimestamp) {
            this.openTimestamp = openTimestamp;
            return this;
        }

        public OpenMessageResponseBuilder messageId(final String messageId) {
            this.messageId = messageId;
            return this;
        }

        public OpenMessageResponse build() {
            return new OpenMessageResponse(this.openTimestamp, this.messageId);
        }

        public String toString() {
            return "OpenMessageResponse.OpenMessageResponseBuilder(openTimestamp=" + this.openTimestamp + ", messageId=" + this.messageId + ")";
        }
    }

    public boolean canEqual(final Object other) {
        return other instanceof OpenMessageResponse;
    }

    public boolean equals(final Object o) {
        if(o == this) return true;
        if(!(o instanceof OpenMessageResponse)) return false;
        final OpenMessageResponse other = (OpenMessageResponse) o;
        if(!other.canEqual(this)) return false;
        final Object thisOpenTimestamp = this.getOpenTimestamp();
        final Object otherOpenTimestamp = other.getOpenTimestamp();
        // A null timestamp matches only another null; otherwise String.equals compares the text.
        if(thisOpenTimestamp == null ? otherOpenTimestamp != null : !thisOpenTimestamp.equals(otherOpenTimestamp))
            return false;
        final Object thisMessageId = this.getMessageId();
        final Object otherMessageId = other.getMessageId();
        if(thisMessageId == null ? otherMessageId != null : !thisMessageId.equals(otherMessageId)) return false;
        return true;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getOpenTimestamp() {
        return this.openTimestamp;
    }

    public int hashCode() {
        int result = 1;
        final Object openTimestamp = this.getOpenTimestamp();
        // Null fields hash as 43, so with both fields null the result is (59 + 43) * 59 + 43 =
        // 6061.
        result = result * 59 + (openTimestamp == null ? 43 : openTimestamp.hashCode());
        final Object messageId = this.getMessageId();
        result = result * 59 + (messageId == null ? 43 : messageId.hashCode());
        return result;
    }

    public void setMessageId(final String messageId) {
        this.messageId = messageId;
    }

    public void setOpenTimestamp(final String openTimestamp) {
        this.openTimestamp = openTimestamp;
    }

    /**
     * Null fields print as the word null.
     */
    public String toString() {
        return "OpenMessageResponse(openTimestamp=" + this.getOpenTimestamp() + ", messageId=" + this.getMessageId() + ")";
    }

}
