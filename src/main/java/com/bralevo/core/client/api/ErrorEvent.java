package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * Represents client library errors.
 */
public class ErrorEvent extends ResponseMessage {

    /**
     * Id of this message type.
     */
    public static final int ID = -102;

    private static final long serialVersionUID = 3969809192088840180L;

    /**
     * Message.
     */
    public String message;

    /**
     * Cause.
     */
    public Throwable cause;

    /**
     * Default constructor.
     */
    public ErrorEvent() {
        this(null, null);
    }

    /**
     * Creates an instnce of this class from message and null cause.
     * 
     * @param message
     *            Message.
     */
    public ErrorEvent(String message) {
        this(message, null);
    }

    /**
     * Creates an instance of this class from cause and null message.
     * 
     * @param cause
     *            Cause.
     */
    public ErrorEvent(Throwable cause) {
        this(null, cause);
    }

    /**
     * Creates an instance of this class from cause and message.
     * 
     * @param cause
     *            Cause.
     * @param message
     *            Message.
     */
    public ErrorEvent(String message, Throwable cause) {
        // Uses the fixed local id -102, with 0 as the second argument.
        super(ID, 0);
        this.message = message;
        this.cause = cause;
    }

    /**
     * Gets the throwable responsible for this error.
     * 
     * @return responsible throwable
     */
    public Throwable getCause() {
        return cause;
    }

    /**
     * Gets the message associated with this error.
     * 
     * @return error message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the throwable responsible for this error.
     * 
     * @param cause
     *            cause to set
     */
    public void setCause(Throwable cause) {
        this.cause = cause;
    }

    /**
     * Sets the message associated with this error.
     * 
     * @param message
     *            message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints null fields as "null", and the parent's text follows them.
        return "ErrorEvent [message=" + message + ", cause=" + cause + ", " + super.toString() + "]";
    }

}
