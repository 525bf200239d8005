/*
 * Root of the UMS failure types below; it extends Throwable directly rather than Exception and
 * adds no state.
 */
package com.bralevo.middle.ums;

public class UmsException extends Throwable {

    public UmsException() {}

}
