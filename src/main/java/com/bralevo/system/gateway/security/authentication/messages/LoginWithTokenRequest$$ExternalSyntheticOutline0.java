package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.system.common.types.galaxy.SecurityUtils;

/**
 * R8 outline (generated): the masked-token append shared by the login toString methods.
 */
public final /* synthetic */ class LoginWithTokenRequest$$ExternalSyntheticOutline0 {

	public static /* synthetic */ void m(String token, StringBuilder builder, String next) {
		builder.append(SecurityUtils.INSTANCE.getMaskedToken(token));
		builder.append(next);
	}
}
