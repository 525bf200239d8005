/*
 * Synchronous response message that reports a failed request with an optional text and error id.
 * Each constructor registers the type code taken from MessagesEnum, 10 here, and passes 0 as the
 * parent's second argument; the three forms differ only in which fields they fill. toString lists
 * both fields, then the parent's text.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.SynchronousResponseMessage;

public class BadRequestErrorMessage extends SynchronousResponseMessage {

	private static final long serialVersionUID = -9014682114490474284L;
	/**
	 * Looked up once when the class loads and shared by every instance.
	 */
	public static Integer ID = MessagesEnum.BadRequestErrorMessage.getId();
	
	public static final String SYSTEM_ERROR = "Something went wrong. Try again later";

    /**
     * Stays null unless a constructor or setter fills it, and toString then prints the word null.
     */
    public String message = null;
    public String errorId;

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    /**
	 * Default constructor
	 */
	public BadRequestErrorMessage(){
		super(ID, 0);
	}

    /**
     * Parameterized constructor with single param
     *
     * @param message message
     */
    public BadRequestErrorMessage(String message) {
        super(ID, 0);
        this.message = message;
    }

    /**
     * Parameterized constructor with multiple param
     *
     * @param message message
     * @param errorId errorId
     */
    public BadRequestErrorMessage(String message, String errorId) {
        super(ID, 0);
        this.message = message;
        this.errorId = errorId;
    }

    /**
     * @return message message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets message
     *
     * @param message message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For message "Bad input" and no error id this yields BadRequestErrorMessage [message=Bad
        // input, errorId=null, <parent text>].
        sb.append("BadRequestErrorMessage").append(" [")
                .append("message").append("=").append(this.message).append(", ")
                .append("errorId").append("=").append(this.errorId).append(", ")
                .append(super.toString()).append("]");
        return sb.toString();
    }
}
