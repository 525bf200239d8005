/*
 * An IOException whose message is always the shared text "not enough space".
 */
package com.bralevo.unified.commons.game.download.exception;

import java.io.IOException;

public final class NotEnoughSpaceException extends IOException {
    public NotEnoughSpaceException() {
        super(NotEnoughSpaceExceptionKt.TEXT_NOT_ENOUGH_SPACE);
    }
}
