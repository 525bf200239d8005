package com.bralevo.core.messages.api;

/**
 * RequestMessage is a generic IMessage which holds meta information of a
 * Message sent from player to server
 */
public abstract class RequestMessage extends Message {
	
	private static final long serialVersionUID = 1L;

	public RequestMessage(Integer id) {
		super(id);
	}

	/**
	 * The int argument is ignored; this is the same as the one-argument constructor.
	 */
	public RequestMessage(Integer id, int unused) {
		super(id);
	}
}
