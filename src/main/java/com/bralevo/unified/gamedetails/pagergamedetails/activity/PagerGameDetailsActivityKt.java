/*
 * Holds the keys and the delay constant shared by the pager game-details screen.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity;

import org.jetbrains.annotations.NotNull;

/**
 * Pager game details main related constants
 */
public final class PagerGameDetailsActivityKt {
    /**
     * The code that writes a value and the code that reads it must use the same key constant, or
     * the reader gets nothing back.
     */
    @NotNull
    public static final String KEY_GAME_INFO = "game_info";
    @NotNull
    public static final String KEY_CURRENT_POSITION = "current_position";
    @NotNull
    public static final String KEY_GAME_SOURCE = "game_source";
    @NotNull
    public static final String KEY_WITH_SCENE_TRANSITION_ANIMATION = "with_scene_transition_animation";
    @NotNull
    public static final String KEY_CURRENT_ITEM_STATE = "current_item_state";
    @NotNull
    public static final String KEY_IS_BROKEN_GAME = "is_broken_game";
    /**
     * 3000L means three seconds when given to a scheduler that counts in milliseconds, such as
     * Handler.postDelayed.
     */
    public static final long START_AUTO_SCROLL_TEXT_DELAY = 3000L;
}
