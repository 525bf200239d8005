package com.bralevo.ums.inbox.api;

import java.util.List;

/**
 * The messages an inbox query found.
 */
public class MessageQueryResponse {

    public List<MessageDetails> messages;

    public List<MessageDetails> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageDetails> messages) {
        this.messages = messages;
    }

    public MessageQueryResponse withMessages(List<MessageDetails> messages) {
        this.messages = messages;
        return this;
    }

    @Override
    public String toString() {
        return "MessageQueryResponse [messages=" + messages + "]";
    }
}
