/*
 * Message that wraps a ContextChangedInfo payload under the SystemContextChangedNotification id
 * from MessagesEnum. The no-argument constructor sends a null payload.
 */
package com.bralevo.system.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.connection.ContextChangedInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class ContextChangedNotification extends DataResponseMessage<ContextChangedInfo> {

	private static final long serialVersionUID = -7225139086404031419L;

	/**
	 * Resolved once when the class loads and passed to both constructors, so every instance
	 * carries the same id.
	 */
	public static final int ID = MessagesEnum.SystemContextChangedNotification.getId();

	public ContextChangedNotification(){
		super(ID,null);
	}

	public ContextChangedNotification(ContextChangedInfo contextChanged) {
		super(ID, contextChanged);
	}
}
