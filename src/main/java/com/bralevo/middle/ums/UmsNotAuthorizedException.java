/*
 * UMS failure for a user who is not authorized; it holds no state and always reports one fixed
 * message.
 */
package com.bralevo.middle.ums;

import org.jetbrains.annotations.NotNull;

public final class UmsNotAuthorizedException extends UmsException {

    public UmsNotAuthorizedException() {}

    @NotNull
    @Override
    public String getMessage() {
        return "User isn't authorized in UMS";
    }

}
