package com.bralevo.core.messages.api;

/**
 * SynchronousRequestMessage is an extension of RequestMessage which holds the correlation
 * ID of a Message.
 */
public abstract class SynchronousRequestMessage extends RequestMessage {
	
	private static final long serialVersionUID = -5421934580495685246L;

	/**
	 * Message correlation ID
	 */
	public String correlationId;

	/**
	 * The 0 passed on is ignored by RequestMessage.
	 */
	public SynchronousRequestMessage(Integer id) {
		super(id, 0);
	}

	public SynchronousRequestMessage(Integer id, int unused) {
		super(id, 0);
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

    @Override
    public String toString() {
        // Output includes only the correlation id and the Message fields.
        return "SynchronousRequestMessage [correlationId=" + correlationId + ", " + super.toString() + "]";
    }
    
}
