/*
 * Pairs a creation timestamp string with a message id string for a reply, set through the
 * constructor, the builder or the setters. Both fields are public and can change at any time.
 * equals, hashCode and toString all read them through the getters and treat a null field as a
 * value of its own.
 */
package com.bralevo.inbox.common.types.response;

public class ReplyMessageResponse {

        public String createTimestamp;
        public String messageId;

        public ReplyMessageResponse(final String createTimestamp, final String messageId) {
            this.createTimestamp = createTimestamp;
            this.messageId = messageId;
        }

        public static ReplyMessageResponseBuilder builder() { return new ReplyMessageResponseBuilder(); }

        /**
         * Each setter returns the builder for chaining. Fields never set stay null, and build()
         * passes them unchecked into the constructor.
         */
        public static class ReplyMessageResponseBuilder {
            public String createTimestamp;
            public String messageId;

            public ReplyMessageResponseBuilder() {
            }

            public ReplyMessageResponseBuilder createTimestamp(final String createTimestamp) {
                this.createTimestamp = createTimestamp;
                return this;
            }

            public ReplyMessageResponseBuilder messageId(final String messageId) {
                this.messageId = messageId;
                return this;
            }

            /**
             * build() reads the current values on every call, so later setter calls on the same
             * builder affect only responses built afterwards.
             */
            public ReplyMessageResponse build() {
                return new ReplyMessageResponse(this.createTimestamp, this.messageId);
            }

            public String toString() {
                return "ReplyMessageResponse.ReplyMessageResponseBuilder(createTimestamp=" + this.createTimestamp + ", messageId=" + this.messageId + ")";
            }
        }

        public boolean canEqual(final Object other) {
            return other instanceof ReplyMessageResponse;
        }

        public boolean equals(final Object o) {
            if(o == this) return true;
            if(!(o instanceof ReplyMessageResponse)) return false;
            final ReplyMessageResponse other = (ReplyMessageResponse) o;
            if(!other.canEqual(this)) return false;
            final Object thisCreateTimestamp = this.getCreateTimestamp();
            final Object otherCreateTimestamp = other.getCreateTimestamp();
            // Two nulls match and null against a string does not; otherwise String.equals compares
            // the text exactly, case included.
            if(thisCreateTimestamp == null ? otherCreateTimestamp != null : !thisCreateTimestamp.equals(otherCreateTimestamp))
                return false;
            final Object thisMessageId = this.getMessageId();
            final Object otherMessageId = other.getMessageId();
            if(thisMessageId == null ? otherMessageId != null : !thisMessageId.equals(otherMessageId))
                return false;
            return true;
        }

        public String getCreateTimestamp() {
            return this.createTimestamp;
        }

        public String getMessageId() {
            return this.messageId;
        }

        public int hashCode() {
            int result = 1;
            final Object createTimestamp = this.getCreateTimestamp();
            // With both fields null the hash is (59 + 43) * 59 + 43 = 6061. A different timestamp
            // changes the first term, which is then multiplied by 59.
            result = result * 59 + (createTimestamp == null ? 43 : createTimestamp.hashCode());
            final Object messageId = this.getMessageId();
            result = result * 59 + (messageId == null ? 43 : messageId.hashCode());
            return result;
        }

        public void setCreateTimestamp(final String createTimestamp) {
            this.createTimestamp = createTimestamp;
        }

        public void setMessageId(final String messageId) {
            this.messageId = messageId;
        }

        /**
         * Prints null for any field left unset.
         */
        public String toString() {
            return "ReplyMessageResponse(createTimestamp=" + this.getCreateTimestamp() + ", messageId=" + this.getMessageId() + ")";
        }
    }
