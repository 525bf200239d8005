package com.bralevo.middle.ums.message;

import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse;

/**
 * The UMS login answer, registered under the lobby's own name.
 */
public final class UmsLoginByTokenResponse extends UMSGW_UMSLoginResponse {
}
