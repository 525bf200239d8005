/*
 * Marks a panic-button dialog submission and has no fields of its own. All of its content comes
 * from the correlation-id request base, and the type ID is looked up from MessagesEnum.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IPanicButtonSubmitDialogRequest;

public class UMSGW_PanicButtonSubmitDialogRequest extends AbstractCorrelationIdGalaxyRequest implements IPanicButtonSubmitDialogRequest {
    private static final long serialVersionUID = 1L;
    /**
     * The enum constant is UMSGW_UMSPanicButtonSubmitDialogRequest, not the class name, so look
     * the ID up under that name.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMSPanicButtonSubmitDialogRequest.getId();

    public UMSGW_PanicButtonSubmitDialogRequest() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PanicButtonSubmitDialogRequest [");
        builder.append(super.toString()).append("]");
        builder.append("]");
        return builder.toString();
    }
}
