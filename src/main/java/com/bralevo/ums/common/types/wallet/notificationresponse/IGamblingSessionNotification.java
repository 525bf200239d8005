/*
 * Extends the galaxy request contract with a reply-to address held as raw bytes and a Long message
 * id that may be null.
 */
package com.bralevo.ums.common.types.wallet.notificationresponse;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

public interface IGamblingSessionNotification extends IGalaxyRequest {
    void setReplyToAddress(byte[] replyToAddress);

    byte[] getReplyToAddress();

    void setGalaxyMessageId(Long id);

    Long getGalaxyMessageId();
}
