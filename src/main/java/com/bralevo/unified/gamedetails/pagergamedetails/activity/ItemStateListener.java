/*
 * Receives pager item events: state changes, transition progress, jumps to an adapter position,
 * and view holders attaching to or detaching from the window.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity;

import org.jetbrains.annotations.NotNull;

public interface ItemStateListener {
    void onItemStateChange(@NotNull ItemState state);

    void onTransitionChange(float progress);

    void onGoToItem(int adapterPosition);

    void onViewAttachedToWindow(@NotNull PagerGameDetailsAdapter.GameViewHolder viewHolder);

    void onViewDetachedFromWindow(@NotNull PagerGameDetailsAdapter.GameViewHolder viewHolder);
}
