/*
 * Checked exception with no message or cause; the int constructor ignores its argument.
 */
package com.bralevo.middle.location.strategy;

public final class NoLocationException extends Exception {

    public NoLocationException() {
    }

    public NoLocationException(int marker) {
    }
}
