/*
 * Holder for one shared string constant, with no instances or behavior.
 */
package com.bralevo.middle.userservice;

import org.jetbrains.annotations.NotNull;

public final class LoginEventKt {
    @NotNull
    public static final String DATA_LOGIN_CANCELED = "login_canceled";

}
