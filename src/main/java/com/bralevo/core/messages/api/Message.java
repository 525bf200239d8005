/*
 * Base message with a fixed type ID and an optional umid; the ID is what LatencyUtils reads to
 * pair requests with responses.
 */
package com.bralevo.core.messages.api;

public class Message implements IMessage {
	
	private static final long serialVersionUID = -4145363512746090727L;
	
	public final Integer ID;
	public Integer umid = null;
	
	@Deprecated
	public Message() {
		super();
		this.ID = 0;
	}
	
	public Message(Integer id) {
		super();
		this.ID = id;
	}
	
	@Override
	public Integer getID() {
		return ID;
	}
	
	@Override
	public Integer getUmid() {
		return umid;
	}

	public void setUmid(Integer umid) {
		this.umid = umid;
	}

	@Override
	public String toString() {
		return "Message [ID=" + ID + ", umid=" + umid + "]";
	}
}
