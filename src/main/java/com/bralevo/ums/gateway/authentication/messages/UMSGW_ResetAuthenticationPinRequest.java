/*
 * Carries a request to reset the authentication pin, holding only the list of channels to notify,
 * read through IResetAuthenticationPinRequest. The no-argument constructor sets the message id,
 * and the list is set afterwards through the setter or the public field.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IResetAuthenticationPinRequest;

import java.util.List;

/**
 * Request class for resetting authentication pin.
 * <li>Response: {@link UMSGW_ResetAuthenticationPinResponse}
 * <li>Error response: {@link UMSGW_ResetAuthenticationPinErrorResponse}
 */
public class UMSGW_ResetAuthenticationPinRequest extends AbstractCorrelationIdGalaxyRequest implements IResetAuthenticationPinRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_ResetAuthenticationPinRequest.getId();

    /**
     * Stored and returned as the same reference the caller gave, so a null or empty list passes
     * through unchanged.
     */
    public List<String> notifyChannels;

    @Override
    public List<String> getNotifyChannels() {
        return notifyChannels;
    }

    public void setNotifyChannels(List<String> notifyChannels) {
        this.notifyChannels = notifyChannels;
    }

    public UMSGW_ResetAuthenticationPinRequest() {
        // All instances share the message id and 0 as the second superclass argument; the channel
        // list starts null.
        super(ID, 0);
    }

    @Override
    public String toString() {
        // Example: channels ["sms", "email"] give "UMSGW_ResetAuthenticationPinRequest
        // [notifyChannels=[sms, email], [<superclass text>]]", and an unset list prints as null.
        StringBuilder builder = new StringBuilder("UMSGW_ResetAuthenticationPinRequest [");
        builder.append("notifyChannels=").append(notifyChannels).append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }
}
