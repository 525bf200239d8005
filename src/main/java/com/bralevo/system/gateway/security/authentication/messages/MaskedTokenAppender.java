package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.system.common.types.galaxy.SecurityUtils;

/**
 * The masked-token append shared by the login toString methods.
 */
public final class MaskedTokenAppender {

	public static void append(String token, StringBuilder builder, String next) {
		builder.append(SecurityUtils.INSTANCE.getMaskedToken(token));
		builder.append(next);
	}
}
