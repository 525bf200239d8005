package com.bralevo.unified;

/**
 * Contract for activities that can disable their menu or recheck its state.
 */
public interface MenuActivity {

    void disableMenu();

    void validateMenuState();
}
