package com.bralevo.core.messages.api;

/**
 * This class can be used as event information when Message is put to Message queue
 */
public class PutToMessageQueueEvent {

	/**
	 * The class does not implement Serializable, so this field has no effect on serialization.
	 */
	public final static  long serialVersionUID = 9027707091257545866L;
	
	public ResponseMessage data;


	public PutToMessageQueueEvent() {
		super();
	}
	
	public PutToMessageQueueEvent(ResponseMessage data) {
		this.data = data;
	}
	
	public ResponseMessage getResponseMessage() {
		return data;
	}
	
	@Override
	public String toString() {
		// Label says MessageReceivedInfo, not the class name.
		return "MessageReceivedInfo [data=" + data + "]";
	}


}
