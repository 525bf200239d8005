package com.bralevo.unified.recycler.stickyheaders.exposed;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Callbacks notifying when a header has either been attached or detached from the RecyclerView.
 */

public interface StickyHeaderListener {

    /**
     * Notifies that a header view has been attached to the RecyclerView.
     *
     * @param headerView The header view that has been attached. This may be null if there is no attached
     *                   header view.
     * @param position   The position of the view.
     */
    void headerAttached(@Nullable View headerView, int position);

    /**
     * Notifies that a header view has been detached from the RecyclerView.
     *
     * @param headerView The header view that has been detached.
     * @param position   The position of the view.
     */
    void headerDetached(@Nullable View headerView, int position);

}
