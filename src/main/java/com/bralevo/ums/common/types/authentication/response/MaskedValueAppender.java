/*
 * Appends the value returned by SecurityUtils.getMaskedValue, followed by the suffix the caller
 * gives to start the next part of the text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.SecurityUtils;

final class MaskedValueAppender {
    static void append(String value, StringBuilder builder, String suffix) {
        builder.append(SecurityUtils.getMaskedValue(value)).append(suffix);
    }
}
