package com.bralevo.core.messages.api;

/**
 * Response message carrying a payload.
 */
public interface IDataResponseMessage<T> extends IMessage {

	T getData();

	void setData(T data);
}
