package com.bralevo.middle.model.config.lobby.style;

/**
 * Hidden flag shared by hidable styles.
 */
public interface Hidable {
    boolean isHidden();

    void setHidden(boolean hidden);
}
