package com.bralevo.core.services.api;

/**
 * Objects kept per client context under a key.
 */
public interface IContextAttachmentsStorage {

	Object getAttachment(IContext context, String key);

	void setAttachment(IContext context, String key, Object attachment);
}
