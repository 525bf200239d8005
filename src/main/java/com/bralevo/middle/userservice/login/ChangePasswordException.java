/*
 * Throwable meaning the user must reset the password; it extends Throwable directly and always
 * returns one fixed message.
 */
package com.bralevo.middle.userservice.login;

import org.jetbrains.annotations.NotNull;

public final class ChangePasswordException extends Throwable {

    public ChangePasswordException() {}
    @NotNull
    @Override
    public String getMessage() {
        return "User need to reset password";
    }
}
