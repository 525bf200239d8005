package com.bralevo.core.messages.api;

/**
 * ResponseMessage is a class which represents a generic IMessage holding data sent from server to client.
 */
public class ResponseMessage extends Message {
	
	private static final long serialVersionUID = 4136053808251456159L;

	public ResponseMessage(Integer id) {
		super(id);
	}

	/**
	 * The int argument is ignored; this is the same as the one-argument constructor.
	 */
	public ResponseMessage(Integer id, int unused) {
		super(id);
	}
	
}
