package com.bralevo.ums.inbox.api;

import java.util.List;

/**
 * A message and the chain of replies it belongs to.
 */
public class MessageDetailsResponse {

    public MessageDetails messageDetails;
    public List<MessageDetails> replyChain;

    public MessageDetails getMessageDetails() {
        return messageDetails;
    }

    public void setMessageDetails(MessageDetails messageDetails) {
        this.messageDetails = messageDetails;
    }

    public MessageDetailsResponse withMessageDetails(MessageDetails messageDetails) {
        this.messageDetails = messageDetails;
        return this;
    }

    public List<MessageDetails> getReplyChain() {
        return replyChain;
    }

    public void setReplyChain(List<MessageDetails> replyChain) {
        this.replyChain = replyChain;
    }

    public MessageDetailsResponse withReplyChain(List<MessageDetails> replyChain) {
        this.replyChain = replyChain;
        return this;
    }

    @Override
    public String toString() {
        return "MessageDetailsResponse [messageDetails=" + messageDetails + ", replyChain=" + replyChain + "]";
    }
}
