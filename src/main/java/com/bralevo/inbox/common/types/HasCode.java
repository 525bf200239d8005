/*
 * Exposes an integer code, which ActorType implements and its findByCode compares against.
 */
package com.bralevo.inbox.common.types;

public interface HasCode {
    public int getCode();
}
