/*
 * Progress bounds and animation durations for the pager game-details adapter.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity;

/**
 * Pager game details adapter specific constants
 */
public final class PagerGameDetailsAdapterKt {
    /**
     * Progress runs from 0.0 when collapsed to 1.0 when expanded.
     */
    public static final float EXPANDED_PROGRESS_STATE = 1.0F;
    public static final float COLLAPSED_PROGRESS_STATE = 0.0F;
    public static final long ANIMATION_DURATION = 250L;
    public static final long ANIMATION_DOTS_DURATION = 4000L;
}
