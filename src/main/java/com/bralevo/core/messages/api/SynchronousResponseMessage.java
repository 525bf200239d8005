package com.bralevo.core.messages.api;

/**
 * SynchronousResponseMessage is an extension of ResponseMessage which holds the correlation
 * ID of a ResponseMessage.
 */
public abstract class SynchronousResponseMessage extends ResponseMessage {
	
	private static final long serialVersionUID = -2525523499295916523L;

	/**
	 * Message correlation ID
	 */
	public String correlationId;

	/**
	 * The 0 passed on is ignored by ResponseMessage.
	 */
	public SynchronousResponseMessage(Integer id) {
		super(id, 0);
	}

	public SynchronousResponseMessage(Integer id, int unused) {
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
		return "SynchronousResponseMessage [correlationId=" + correlationId + ", " + super.toString() + "]";
	}
}
