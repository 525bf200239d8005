/*
 * Synchronous response to ClientPingMessage with type code 18 and one optional mode string. Its
 * toString derives the label from the runtime class through TypesUtils instead of a literal name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.common.types.api.TypesUtils;
import com.bralevo.core.messages.api.SynchronousResponseMessage;

public class ClientPongMessage extends SynchronousResponseMessage {

	private static final long serialVersionUID = -3974280810401579674L;
	public static Integer ID = MessagesEnum.ClientPong.getId();

    /**
     * Null until set; toString prints the word null in that case.
     */
    public String mode = null;

    /**
     * Default constructor
     */
    public ClientPongMessage() {
        super(ID, 0);
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses getClass(), so the label follows the runtime class, which can be a subclass.
        sb.append(TypesUtils.getClassName(getClass())).append(" [")
                .append("mode").append("=").append(this.mode).append(", ")
                .append(super.toString()).append("]");
        return sb.toString();
    }

}
