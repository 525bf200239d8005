/*
 * Holds the message text that NotEnoughSpaceException's only constructor passes to IOException.
 */
package com.bralevo.unified.commons.game.download.exception;

import org.jetbrains.annotations.NotNull;

public final class NotEnoughSpaceExceptionKt {

    @NotNull
    public static final String TEXT_NOT_ENOUGH_SPACE = "not enough space";
}
