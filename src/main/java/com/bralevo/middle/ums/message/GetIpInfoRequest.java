package com.bralevo.middle.ums.message;

import com.bralevo.ums.gateway.registration.messages.UMSGW_GetIpInfoRequest;

/**
 * Request for the country of the player's IP address, within the casino it names.
 */
public final class GetIpInfoRequest extends UMSGW_GetIpInfoRequest {
}
