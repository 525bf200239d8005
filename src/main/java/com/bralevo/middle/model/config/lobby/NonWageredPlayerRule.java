package com.bralevo.middle.model.config.lobby;

/**
 * Implementers report whether their item is restricted to non-wagered players only.
 */
public interface NonWageredPlayerRule {
    boolean getShowForNonWageredPlayerOnly();
}
